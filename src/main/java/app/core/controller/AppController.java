package app.core.controller;

import androidx.annotation.NonNull;

import com.jalladex.view.MainActivity;
import com.jalladex.view.PageController;

/**
 * The app's one controller, created by MainActivity: it opens the pages and holds the services.
 */
public class AppController extends PageController {

    public AppController(@NonNull MainActivity mainActivity) {
        super(mainActivity);
    }
}
