// Stand-in for the Corona engine (not rebuilt): the runtime listener, called members only.
package com.ansca.corona;

public interface CoronaRuntimeListener {
    void onLoaded(CoronaRuntime runtime);

    void onExiting(CoronaRuntime runtime);
}
