/*
 * Map entry with a comparable key and a replaceable value, tied to an EntryOwner whose f is called
 * before each setValue. Ordering uses the key alone, while equals and hashCode follow the
 * Map.Entry contract over both key and value. Two entries can therefore compare as equal while
 * being unequal.
 */
package app.core;

import java.util.Map;

import app.text.Joiner;

public final class ComparableEntry implements Map.Entry, Comparable {
    public ComparableEntry(EntryOwner owner, Comparable key, Object value) {

        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public final EntryOwner owner;
    public final Comparable key;
    public Object value;

    @Override
    public final int compareTo(Object other) {
        Comparable otherKey = ((ComparableEntry) other).key;
        return key.compareTo(otherKey);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) obj;

            Object ownKey;
            ownKey = key;

            Object otherKey;
            otherKey = entry.getKey();

            boolean keysMatch;

            if (ownKey == null) {
                keysMatch = otherKey == null;
            } else {
                keysMatch = ownKey.equals(otherKey);
            }

            if (keysMatch == true) {
                Object ownValue = value;
                Object entryValue = entry.getValue();

                boolean matched = true;
                boolean valuesDiffer = false;

                if (ownValue == null) {
                    if (entryValue != null) {
                        valuesDiffer = matched;
                    } else {
                        valuesDiffer = false;
                    }
                } else {
                    boolean valuesEqual = ownValue.equals(entryValue);
                    if (!valuesEqual) {
                        valuesDiffer = matched;
                    }
                }

                if (!valuesDiffer) {
                    return matched;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final int hashCode() {
        Comparable ownKey = key;

        int keyHash;
        if (ownKey == null) {
            keyHash = 0;
        } else {
            keyHash = (ownKey).hashCode();
        }

        Object ownValue = value;

        int valueHash;
        if (ownValue != null) {
            valueHash = ownValue.hashCode();
        } else {
            valueHash = 0;
        }

        // XOR of the two hashes, with 0 for null, as the Map.Entry contract requires. For example,
        // a key hash of 5 and a value hash of 3 give 6.
        return keyHash ^ valueHash;
    }

    @Override
    public final Object setValue(Object value) {
        int ownerMarker = EntryOwner.x;
        owner.f();

        Object previous = this.value;
        this.value = value;
        return previous;
    }

    @Override
    public final String toString() {
        Comparable ownKey = key;
        Object ownValue = value;
        String keyText = String.valueOf(ownKey);
        String valueText = String.valueOf(ownValue);
        return Joiner.join(keyText, "=", valueText);
    }
}
