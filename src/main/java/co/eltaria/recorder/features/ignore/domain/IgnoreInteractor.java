/*
 * Runs the ignore-list use cases over IgnoreRepository: stored numbers become sorted contact
 * entries, removals that delete nothing become errors, and picked contacts become normalized
 * numbers to insert. Work starts only when a caller subscribes, on the caller's scheduler.
 */
package co.eltaria.recorder.features.ignore.domain;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import co.eltaria.recorder.features.ignore.model.ContactEntry;
import co.eltaria.recorder.features.ignore.model.IgnoredNumber;
import co.eltaria.recorder.features.ignore.repository.IgnoreRepository;
import co.eltaria.recorder.mapper.IgnoreListMapper;
import co.eltaria.recorder.utils.PhoneNumberFormatter;

import com.onegravity.contactpicker.contact.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class IgnoreInteractor {

    private final IgnoreRepository repository;
    private final IgnoreListMapper mapper;

    @Inject
    public IgnoreInteractor(IgnoreRepository repository, IgnoreListMapper mapper) {
        this.repository = repository;
        this.mapper = mapper;
    }

    public Observable<List<ContactEntry>> getIgnoredContacts() {
        return repository.getAll()
                .observeOn(Schedulers.computation())
                .map(ContactStoreMapper.create(mapper))
                .map(entries -> sortByName((List<ContactEntry>) entries));
    }

    private List<ContactEntry> sortByName(List<ContactEntry> entries) {
        // Sorts the mapper's list in place with String.compareTo, so the order is case-sensitive
        // and a bare number such as "+1555" sorts before a name such as "Anna", because '+' comes
        // before letters.
        Collections.sort(entries, (ContactEntry o1, ContactEntry o2) ->
                sortKeyOf(o1).compareTo(sortKeyOf(o2)));

        return entries;
    }

    // A number without a contact name has no sort key and sorts by its number.
    private static String sortKeyOf(ContactEntry entry) {
        return entry.getContactName() != null ? entry.getContactName() : entry.getNumber();
    }

    public Completable removeNumber(String phoneNumber) {
        return Single.just(phoneNumber)
                .map(DeleteNumberFunction.create(repository))
                .flatMapCompletable(count -> checkRemoved((Integer) count));
    }

    private Completable checkRemoved(Integer count) {
        // A count of 0 or less fails the Completable, so IgnorePresenter logs the error and shows
        // no deleted message.
        if (count > 0) {
            return Completable.complete();
        } else {
            return Completable.error(new Throwable("Nothing deleted"));
        }
    }

    public Single<Integer> addContacts(List<Contact> selectedContacts) {
        return Single.just(selectedContacts)
                .map(this::toIgnoredContacts)
                .map(InsertContactsFunction.create(repository));
    }

    private List<IgnoredNumber> toIgnoredContacts(List<Contact> contacts) {
        List<IgnoredNumber> result = new ArrayList<>();

        for (Contact contact : contacts) {
            // Only the first phone of each contact is used; its normalized form becomes the
            // number, and the raw form is passed as the name.
            String number = contact.getPhone(0);
            IgnoredNumber item = new IgnoredNumber(PhoneNumberFormatter.normalize(number), number);
            result.add(item);
        }

        return result;
    }
}
