package app.recovery.async;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import kc.k_2;
import r8.a_2;
import r8.c_2;
import app.functions.l_2;
import vc.i_2;
import vc.j_2;

/**
 * One-argument callback that starts the delay timer only for some results.
 */
public final class ResultCheckHandler extends j_2 implements l_2 {
    public final MainActivity activity;

    public ResultCheckHandler(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public final Object h(Object value) {
        a_2 result = (a_2) value;
        // Both checks must pass: status 2 and a non-null lookup; otherwise nothing is scheduled.
        if (result.a == 2 && result.a(c_2.c()) != null) {
            i_2.c(new ResultDelayTimer(activity, result).start());
        }
        return k_2.a;
    }
}
