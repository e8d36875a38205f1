package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

/**
 * STAND-IN for the event SDK's configuration: it keeps the Application the holder works for.
 */
public class EventIoConfigFactory {
    final Application application;

    private EventIoConfigFactory(Application application) {
        this.application = application;
    }

    public static Builder toBuilder(Application application) {
        return new Builder(application);
    }

    public static class Builder {
        private final Application application;

        Builder(Application application) {
            this.application = application;
        }

        public EventIoConfigFactory build() {
            return new EventIoConfigFactory(application);
        }
    }
}
