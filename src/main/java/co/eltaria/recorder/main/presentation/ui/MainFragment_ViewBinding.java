/*
 * Binds MainFragment's views, resource strings and handlers to a laid-out view tree, and unbind
 * takes those links apart again. The constructor looks up each view by id and stores it in the
 * fragment's field. Each view that gets a listener is also kept in a private field here, so unbind
 * can detach listeners after the fragment's fields are cleared. Several ids are looked up twice,
 * once for a single field or handler and once for a view list. unbind must follow construction and
 * may run only once.
 */
package co.eltaria.recorder.main.presentation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eltaria.recorder.R;
import co.eltaria.recorder.components.CircleProgressPercent;
import co.eltaria.recorder.components.LockViewPager;

import com.kyleduo.switchbutton.SwitchButton;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses its null value to detect a
   * repeated call.
   */
  private MainFragment target;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is absent from source or the
   * view has the wrong type, and the message names the field, so a layout missing any of these ids
   * fails at binding time.
   */
  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.main_root, "field 'root'", ViewGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", LockViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", AppCompatEditText.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // The same view fills the fragment's btnMenu field and this binding's private btnMenu. It then
    // gets a debounced listener that calls onMenuClicked with no arguments.
    view = Utils.findRequiredView(source, R.id.btn_menu, "field 'btnMenu' and method 'onMenuClicked'");
    target.btnMenu = view;
    btnMenu = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on this or any other
    // debounced view until a re-enable task posted to the main thread has run, so a quick double
    // tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onMenuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onBackPressed'");
    target.btnBack = view;
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onBackPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onUpgradeClicked'");
    target.btnUpgrade = view;
    btnUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onUpgradeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDeleteClicked'");
    target.btnDelete = view;
    btnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onDeleteClicked();
      }
    });
    // The switch is found as a plain View, and castView checks that it is a SwitchButton before it
    // goes into the fragment field. The listener treats it as a CompoundButton, so onRecordToggled
    // gets the button and its new checked state, not a debounced click.
    view = Utils.findRequiredView(source, R.id.btn_switch_acr, "field 'btnSwitchACR' and method 'onRecordToggled'");
    target.btnSwitchACR = Utils.castView(view, R.id.btn_switch_acr, "field 'btnSwitchACR'", SwitchButton.class);
    btnSwitchACR = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) 
      {
        target.onRecordToggled(buttonView, isChecked);
      }
    });
    target.recordLimit = Utils.findRequiredViewAsType(source, R.id.storage_circle, "field 'recordLimit'", CircleProgressPercent.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearchClicked'");
    btnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onSearchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_all, "method 'onSelectAllClicked'");
    btnSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onSelectAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "method 'onAllClicked'");
    btnAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onAllClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ignore, "method 'onIgnoreClicked'");
    btnIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onIgnoreClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rate, "method 'onRateClicked'");
    btnRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onRateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync, "method 'onSyncClicked'");
    btnSync = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onSyncClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "method 'onSettingsClicked'");
    btnSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) 
      {
        target.onSettingsClicked();
      }
    });
    // These lists reuse ids already bound above (btn_select_all, btn_menu, btn_search,
    // btn_switch_acr). The same view instances therefore sit both behind click handlers and in
    // these groups.
    target.deleteViews = Utils.listOf(Utils.findRequiredView(source, R.id.btn_select_all, "field 'deleteViews'"));
    target.searchViews = Utils.listOf(Utils.findRequiredView(source, R.id.search_view, "field 'searchViews'"));
    target.defaultViews = Utils.listOf(Utils.findRequiredView(source, R.id.btn_menu, "field 'defaultViews'"), Utils.findRequiredView(source, R.id.btn_search, "field 'defaultViews'"),
        Utils.findRequiredView(source, R.id.btn_switch_acr, "field 'defaultViews'"));
    // Of the four views in this group, only btn_upgrade carries a listener; the icon, text and
    // divider are bound for the list alone.
    target.upgradePremiumViews = Utils.listOf(Utils.findRequiredView(source, R.id.btn_upgrade, "field 'upgradePremiumViews'"), Utils.findRequiredView(source, R.id.icon_upgrade, "field 'upgradePremiumViews'"),
        Utils.findRequiredView(source, R.id.text_upgrade, "field 'upgradePremiumViews'"), Utils.findRequiredView(source, R.id.divider_upgrade, "field 'upgradePremiumViews'"));
    // Strings are read once, at bind time, from the source view's context; the fields keep those
    // values until a new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.appName = res.getString(R.string.app_name);
    target.deleteTitle = res.getString(R.string.delete_selected);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Because target is cleared right below, a second call finds null here and throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewPager = null;
    target.tabs = null;
    target.title = null;
    target.searchView = null;
    target.drawerLayout = null;
    target.btnMenu = null;
    target.btnBack = null;
    target.btnUpgrade = null;
    target.btnDelete = null;
    target.btnSwitchACR = null;
    target.recordLimit = null;
    target.deleteViews = null;
    target.searchViews = null;
    target.defaultViews = null;
    target.upgradePremiumViews = null;

    // Listeners are removed through this binding's own references because the fragment's fields
    // were just nulled. Each listener captures target, so one left attached would keep the
    // fragment reachable from its view.
    btnMenu.setOnClickListener(null);
    btnMenu = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnUpgrade.setOnClickListener(null);
    btnUpgrade = null;
    btnDelete.setOnClickListener(null);
    btnDelete = null;
    ((CompoundButton) btnSwitchACR).setOnCheckedChangeListener(null);
    btnSwitchACR = null;
    btnSearch.setOnClickListener(null);
    btnSearch = null;
    btnSelectAll.setOnClickListener(null);
    btnSelectAll = null;
    btnAll.setOnClickListener(null);
    btnAll = null;
    btnIgnore.setOnClickListener(null);
    btnIgnore = null;
    btnRate.setOnClickListener(null);
    btnRate = null;
    btnSync.setOnClickListener(null);
    btnSync = null;
    btnSettings.setOnClickListener(null);
    btnSettings = null;
  }

    /**
     * References to every view given a listener, including those with no fragment field, kept only
     * so unbind can detach them.
     */
    private View btnMenu;
    private View btnBack;
    private View btnUpgrade;
    private View btnDelete;
    private View btnSwitchACR;
    private View btnSearch;
    private View btnSelectAll;
    private View btnAll;
    private View btnIgnore;
    private View btnRate;
    private View btnSync;
    private View btnSettings;
}
