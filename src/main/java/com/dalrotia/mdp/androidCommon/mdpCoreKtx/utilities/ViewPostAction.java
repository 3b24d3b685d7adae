/*
 * Adapts a Function0 into a Kotlin Lambda of arity 0: invoke runs the wrapped callback through
 * invokeCallback and returns Unit.INSTANCE, whatever the callback returned.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function wrapper that runs the given callback when invoked.
 */
final class ViewPostAction extends Lambda implements Function0
{
      final Function0 callback;

       public final void invokeCallback()
    {
      this.callback.invoke();
    }

      ViewPostAction(Function0 callback) {
              // Arity 0, matching Function0.
              super(0);
              this.callback = callback;
            }


    @Override
    public Object invoke() {
       this .invokeCallback();
      return Unit.INSTANCE;
    }
}
