/*
 * A script-style object value backed by a string-keyed map of Value properties. Its conversions
 * follow JavaScript objects: the string "[object Object]", the number NaN and the boolean true.
 * Equality and hash code come from the map alone. copy is one level deep, sharing immutable values
 * and copying the rest. Method calls other than toString go to ViewFinder.callFunction.
 */
package app.internal;

import app.eval.Evaluator;
import app.view.ViewFinder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsObject implements Value, ImmutableValue {

    /**
     * setProperty never stores null, because it removes the key instead.
     */
    public final HashMap properties = new HashMap<>();
    
    @Override
    public final boolean hasProperty(String key) {
        return properties.containsKey(key);
    }

    @Override
    public final Value copy() {
        JsObject copy = new JsObject();
        // Each ImmutableValue is shared by reference, and each other value is duplicated through
        // its own copy.
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            copy.properties.put(
                (String) entry.getKey(),
                entry.getValue() instanceof ImmutableValue
                        ? (Value) entry.getValue()
                        : ((Value) entry.getValue()).copy()
            );
        }
        return copy;
    }

    @Override
    public final String stringValue() {
        return "[object Object]";
    }

    @Override
    public final Double numberValue() {
        return Double.NaN;
    }

    @Override
    public final Boolean booleanValue() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof JsObject)) return false;
        JsObject other = (JsObject) obj;
        return properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        return properties.hashCode();
    }

    @Override
    public final Value getProperty(String key) {
        // A missing key gives Value.UNDEFINED, never null.
        return properties.containsKey(key) ? (Value) properties.get(key) : Value.UNDEFINED;
    }

    @Override
    public final void setProperty(String key, Value value) {
        // A null value deletes the key, so hasProperty then returns false.
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    @Override
    public final Iterator<Value> keyIterator() {
        // Yields the keys only, in the HashMap's unspecified order.
        return new KeyValueIterator(properties.keySet().iterator());
    }

    @Override
    public Value callMethod(String name, Evaluator evaluator, ArrayList arguments) {
        // toString is answered locally, and every other name goes to the shared function lookup.
        if ("toString".equals(name)) {
            return new StringValue(toString());
        }
        
        return ViewFinder.callFunction(this, new StringValue(name), evaluator, arguments);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        // An empty map renders as "{}".
        if (!properties.isEmpty()) {
            Iterator iterator = properties.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                builder.append(String.format("", key, properties.get(key)));
            }
            int lastComma = builder.lastIndexOf(",");
            builder.deleteCharAt(lastComma);
        }
        builder.append("}");
        return builder.toString();
    }
}
