/* Stand-in for ihsanbal's LoggingInterceptor levels (not served by any registry); see LoggingInterceptor. */
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
