// Stand-in for the Batch SDK (not rebuilt): its configuration.
package com.batch.android;

public class Config {
    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
