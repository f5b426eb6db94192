package com.jalladex.controller.service.analytics;

/** The page a logged page view belongs to. */
public enum AnalyticsContext {
    FORM_RESPONSE_SUMMARY,
    SOCIAL_GROUP
}
