/*
 * Point in time held twice, in microseconds: wall-clock time from System.currentTimeMillis and
 * elapsed realtime from SystemClock. Durations use only the elapsed value, which is not affected
 * by wall-clock changes. It is Parcelable, writing and reading the two longs in the same order.
 */
package app.perf;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public final class Timestamp implements Parcelable {

    public long wallClockMicros;
    public long elapsedMicros;

    public Timestamp() {
        captureNow();
    }

    public Timestamp(long wallClockMicros, long elapsedMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedMicros = elapsedMicros;
    }

    public long elapsedSinceNow() {
        // Measures from this timestamp to now: captured at 5,000,000 µs and now at 5,250,000 µs,
        // it returns 250,000.
        return new Timestamp().elapsedMicros - elapsedMicros;
    }

    public long elapsedSince(Timestamp previous) {
        // The result is negative if previous was captured after this one.
        return elapsedMicros - previous.elapsedMicros;
    }

    public long getWallClockMicros() {
        return wallClockMicros;
    }

    public void captureNow() {
        // The wall value comes from milliseconds, so it is always a multiple of 1000 micros.
        wallClockMicros = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
        elapsedMicros = TimeUnit.NANOSECONDS.toMicros(SystemClock.elapsedRealtimeNanos());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(wallClockMicros);
        parcel.writeLong(elapsedMicros);
    }

    public static final Parcelable.Creator<Timestamp> CREATOR = new Parcelable.Creator<Timestamp>() {
        @Override
        public Timestamp createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first read fills wallClockMicros,
            // matching the order in writeToParcel.
            return new Timestamp(in.readLong(), in.readLong());
        }

        @Override
        public Timestamp[] newArray(int size) {
            return new Timestamp[size];
        }
    };
}
