/*
 * Writes one of two request ids into a Bundle under request_id, choosing between them by the e6
 * flag from FlagSource.
 */
package app.core;

import android.os.Bundle;

import app.flags.FlagSource;

public final class RequestIdWriter implements BundleFiller {

    public final String requestId;
    public final String alternateRequestId;

    public RequestIdWriter(String requestId, String alternateRequestId) {
        this.requestId = requestId;
        this.alternateRequestId = alternateRequestId;
    }

    @Override
    public final void c(Object target) {
        Bundle bundle = (Bundle) target;
        Flag flag = Flags.e6;
        boolean useAlternate = ((Boolean) FlagSource.d.c.a(flag)).booleanValue();
        if (useAlternate) {
            String id = alternateRequestId;
            bundle.putString("request_id", id);
        } else {
            String id = requestId;
            bundle.putString("request_id", id);
        }
    }
}
