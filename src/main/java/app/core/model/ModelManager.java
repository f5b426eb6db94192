/*
 * Creates one SocialGroupModel at construction, giving it the AppController, and returns that same
 * instance from every getSocialGroupModel call.
 */
package app.core.model;

import androidx.annotation.NonNull;

import app.core.controller.AppController;

import com.jalladex.view.page.community.socialgroup.SocialGroupModel;

/** Holds the app's models. */
public final class ModelManager {

    @NonNull private final SocialGroupModel socialGroupModel;

    public ModelManager(@NonNull AppController app) {
        socialGroupModel = new SocialGroupModel(app);
    }

    @NonNull
    public SocialGroupModel getSocialGroupModel() {
        return socialGroupModel;
    }
}
