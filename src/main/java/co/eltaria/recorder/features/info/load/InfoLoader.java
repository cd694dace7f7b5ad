/*
 * Builds the model for one number's info screen. A single contact lookup is combined with the
 * stored calls for that number; when the contact cache has no entry for the number, it is
 * refreshed first. Each pairing becomes a CallInfo with the contact name and photo, the call
 * counts and a flat list of day headers and calls. The number is fixed at construction, so one
 * instance serves one number.
 */
package co.eltaria.recorder.features.info.load;

import io.reactivex.Observable;

import android.provider.CallLog;

import co.eltaria.recorder.data.db.CallStore;
import co.eltaria.recorder.data.support.ContactCache;
import co.eltaria.recorder.features.info.model.CallInfo;
import co.eltaria.recorder.features.info.model.HeaderItem;
import co.eltaria.recorder.mapper.CallItemMapper;
import co.eltaria.recorder.models.CallDb;
import co.eltaria.recorder.models.CallDetails;
import co.eltaria.recorder.models.ThumbnailItem;

import java.util.List;

import javax.inject.Inject;

public class InfoLoader {
    private final CallStore callDatabase;

    private final String number;
    private final ContactCache contactRepository;
    private final CallItemMapper callMapper;

    @Inject
    public InfoLoader(final String number, CallStore callDatabase,
                      ContactCache contactRepository, CallItemMapper callMapper) {
        this.callDatabase = callDatabase;
        this.number = number;
        this.contactRepository = contactRepository;
        this.callMapper = callMapper;
    }

    public Observable<CallInfo> load() {
        // combineLatest waits until both sources have emitted once. The contact side emits a
        // single item, so every later list from the call store produces a new CallInfo with that
        // same contact.
        return Observable.combineLatest(
                loadContact(),
                loadCalls(),
                (thumbnailItem, callDbs) -> buildCallInfo(thumbnailItem, callDbs));
    }

    private Observable<ThumbnailItem> loadContact() {
        return Observable.just(number)
                .doOnNext(n -> ensureContactCached(n))
                .map(NumberToContactFunction.create(contactRepository));
    }

    private void ensureContactCached(String n) {
        if (!contactRepository.hasContact(n)) contactRepository.refresh(n);
    }

    private Observable<List<CallDb>> loadCalls() {
        return callDatabase.getCallsByNumber(number);
    }

    private CallInfo buildCallInfo(ThumbnailItem thumbnailItem, List<CallDb> calls) {
        CallInfo info = new CallInfo(number);
        info.name = thumbnailItem.name;
        info.photoUri = thumbnailItem.uri;
        info.photo = thumbnailItem.thumbnail;

        int outgoing = 0, incoming = 0;

        int lastPosition = -1;
        int count = calls.size();
        for (int i = 0; i < count; i++) {
            CallDetails call = callMapper.map(calls.get(i));
            // anything but an outgoing call counts as incoming
            if (call.getType() == CallLog.Calls.OUTGOING_TYPE) {
                outgoing++;
            } else {
                incoming++;
            }

            // The first call always gets a header here, because the check below cannot add one at
            // index 0.
            if (i == 0) {
                info.items.add(new HeaderItem(call.getDayLabel()));
            }

            // a new header starts each group of calls sharing the same position
            if (lastPosition != call.getDaysAgo()) {
                lastPosition = call.getDaysAgo();
                final String note = call.getDayLabel();
                // For getDaysAgo values 0, 0, 2 the items become header, call, call, header, call.
                if (i != 0) info.items.add(new HeaderItem(note));
            }
            info.items.add(call);
        }

        // An empty call list gives "0" for all three counts and no items.
        info.totalCount = String.valueOf(calls.size());
        info.outgoingCount = String.valueOf(outgoing);
        info.incomingCount = String.valueOf(incoming);
        return info;
    }
}
