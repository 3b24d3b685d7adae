package f.a.b.r.contract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Checks an option and reports the result to a callback.
 */
public interface OptionCallback {
    /**
     * Check the given option and pass the result to the callback.
     * 
     * @param optionId Identifier of the option to check
     * @param onStateUpdated Callback that receives the result
     */
    void checkOption(String optionId, Function1<? super Boolean, Unit> onStateUpdated);
}
