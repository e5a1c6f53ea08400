// Stand-in for the Corona engine (not rebuilt): a task run on the runtime.
package com.ansca.corona;

public interface CoronaRuntimeTask {
    void executeUsing(CoronaRuntime runtime);
}
