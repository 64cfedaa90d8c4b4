/*
 * Models the entries of a session list as nested SessionItem subclasses. BigItem, SmallSelfItem,
 * SmallUserItem and ExpiredItem each carry an ActivityHistory and a list of Contact values and
 * compare by those two. DividerItem, EmptyItem and LoadingItem are singletons with both values
 * null. Each data subclass stores its values twice, in the base fields and in its own same-named
 * fields, and its getters read its own copy. Both copies come from the same arguments, so either
 * read gives the same value.
 */
package app.session.model;

import java.util.List;

import app.paging.activity.ActivityHistory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SessionItem {
    /**
     * Null for the three singleton items. Direct field access through a SessionItem reference
     * reads these base copies, not the subclass fields.
     */
    public final ActivityHistory activityHistory;
    public final List<Contact> contacts;

    // Kotlin synthetic constructor; the marker argument is unused.
    public SessionItem(ActivityHistory activityHistory, List list, DefaultConstructorMarker defaultConstructorMarker) {
        // All seven subclasses come through here with a null marker, so this is the single path
        // that sets the base fields.
        this(activityHistory, list);
    }

    /**
     * Neither argument is null-checked, because null is the expected value for the singleton
     * items.
     */
    public SessionItem(ActivityHistory activityHistory, List<Contact> list) {
        this.activityHistory = activityHistory;
        this.contacts = list;
    }

    public ActivityHistory getActivityHistory() {
        return this.activityHistory;
    }

    /**
     * Returns the stored list reference; the constructor keeps the caller's list as passed.
     */
    public List<Contact> getContacts() {
        return this.contacts;
    }

    /**
     * Data item whose equality and hash come from its ActivityHistory and contacts, read through
     * the overridden getters.
     */
    public static final class BigItem extends SessionItem {
        /**
         * Shadows the base field of the same name, and the constructor fills both from one
         * argument.
         */
        public final ActivityHistory activityHistory;
        public final List<Contact> contacts;

        @Override
        public ActivityHistory getActivityHistory() {
            return this.activityHistory;
        }

        @Override
        public List<Contact> getContacts() {
            return this.contacts;
        }

        public BigItem(ActivityHistory activityHistory, List<Contact> list) {
            // Until the next two assignments run, the overridden getters return null. This only
            // matters if something reads them during the super call.
            super(activityHistory, list, null);
            this.activityHistory = activityHistory;
            this.contacts = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BigItem) {
                    BigItem bigItem = (BigItem) obj;
                    // An instanceof check on a final class means a SmallUserItem with identical
                    // values never equals this item. Contacts compare element by element through
                    // List.equals and Contact.equals.
                    if (Intrinsics.areEqual(getActivityHistory(), bigItem.getActivityHistory()) && Intrinsics.areEqual(getContacts(), bigItem.getContacts())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ActivityHistory activityHistory = getActivityHistory();
            // The hash is 31 * hash(history) + hash(contacts), with 0 for null, so null history
            // and null contacts hash to 0.
            int iHashCode = (activityHistory != null ? activityHistory.hashCode() : 0) * 31;
            List<Contact> contacts = getContacts();
            return iHashCode + (contacts != null ? contacts.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "BigItem(activityHistory=" + getActivityHistory() + ", contacts=" + getContacts() + ")";
        }
    }

    /**
     * Same two-value shape as BigItem, told apart only by class in equals and toString.
     */
    public static final class SmallSelfItem extends SessionItem {
        public final ActivityHistory activityHistory;
        public final List<Contact> contacts;

        @Override
        public ActivityHistory getActivityHistory() {
            return this.activityHistory;
        }

        @Override
        public List<Contact> getContacts() {
            return this.contacts;
        }

        public SmallSelfItem(ActivityHistory activityHistory, List<Contact> list) {
            super(activityHistory, list, null);
            this.activityHistory = activityHistory;
            this.contacts = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SmallSelfItem) {
                    SmallSelfItem smallSelfItem = (SmallSelfItem) obj;
                    // Reads through the getters, so the shadow fields decide equality.
                    if (Intrinsics.areEqual(getActivityHistory(), smallSelfItem.getActivityHistory()) && Intrinsics.areEqual(getContacts(), smallSelfItem.getContacts())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ActivityHistory activityHistory = getActivityHistory();
            int iHashCode = (activityHistory != null ? activityHistory.hashCode() : 0) * 31;
            List<Contact> contacts = getContacts();
            return iHashCode + (contacts != null ? contacts.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SmallSelfItem(activityHistory=" + getActivityHistory() + ", contacts=" + getContacts() + ")";
        }
    }

    /**
     * Another same-shaped variant that equals only another SmallUserItem.
     */
    public static final class SmallUserItem extends SessionItem {
        public final ActivityHistory activityHistory;
        public final List<Contact> contacts;

        @Override
        public ActivityHistory getActivityHistory() {
            return this.activityHistory;
        }

        @Override
        public List<Contact> getContacts() {
            return this.contacts;
        }

        public SmallUserItem(ActivityHistory activityHistory, List<Contact> list) {
            super(activityHistory, list, null);
            this.activityHistory = activityHistory;
            this.contacts = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SmallUserItem) {
                    SmallUserItem smallUserItem = (SmallUserItem) obj;
                    if (Intrinsics.areEqual(getActivityHistory(), smallUserItem.getActivityHistory()) && Intrinsics.areEqual(getContacts(), smallUserItem.getContacts())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ActivityHistory activityHistory = getActivityHistory();
            int iHashCode = (activityHistory != null ? activityHistory.hashCode() : 0) * 31;
            List<Contact> contacts = getContacts();
            // Gives the same hash as a BigItem with the same values, while equals still keeps the
            // two apart.
            return iHashCode + (contacts != null ? contacts.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "SmallUserItem(activityHistory=" + getActivityHistory() + ", contacts=" + getContacts() + ")";
        }
    }

    /**
     * Carries the same two values as the other data items and differs by class alone.
     */
    public static final class ExpiredItem extends SessionItem {
        public final ActivityHistory activityHistory;
        public final List<Contact> contacts;

        @Override
        public ActivityHistory getActivityHistory() {
            return this.activityHistory;
        }

        @Override
        public List<Contact> getContacts() {
            return this.contacts;
        }

        public ExpiredItem(ActivityHistory activityHistory, List<Contact> list) {
            super(activityHistory, list, null);
            this.activityHistory = activityHistory;
            this.contacts = list;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ExpiredItem) {
                    ExpiredItem expiredItem = (ExpiredItem) obj;
                    if (Intrinsics.areEqual(getActivityHistory(), expiredItem.getActivityHistory()) && Intrinsics.areEqual(getContacts(), expiredItem.getContacts())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            ActivityHistory activityHistory = getActivityHistory();
            int iHashCode = (activityHistory != null ? activityHistory.hashCode() : 0) * 31;
            List<Contact> contacts = getContacts();
            return iHashCode + (contacts != null ? contacts.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Prints the class name with both values, and each Contact prints through its own
            // toString.
            return "ExpiredItem(activityHistory=" + getActivityHistory() + ", contacts=" + getContacts() + ")";
        }
    }

    /**
     * Shared instance whose getters both return null, so callers must check before using either
     * value.
     */
    public static final class DividerItem extends SessionItem {
        /**
         * There is no equals override, so a second new DividerItem() is not equal to INSTANCE.
         */
        public static final DividerItem INSTANCE = new DividerItem();

        public DividerItem() {
            super(null, null, null);
        }
    }

    /**
     * Like DividerItem, a null-valued singleton whose type alone carries its meaning.
     */
    public static final class EmptyItem extends SessionItem {
        public static final EmptyItem INSTANCE = new EmptyItem();

        public EmptyItem() {
            super(null, null, null);
        }
    }

    /**
     * Also null-valued and compared by identity; its public constructor allows extra instances,
     * and none of them equal INSTANCE.
     */
    public static final class LoadingItem extends SessionItem {
        public static final LoadingItem INSTANCE = new LoadingItem();

        public LoadingItem() {
            super(null, null, null);
        }
    }
}
