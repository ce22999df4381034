/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib, the old API with config.PictureSelectionConfig.mimeType
 * and permissions.RxPermissions). The versions served on Maven Central lack the members the app calls, so this
 * plain gallery/camera stand-in is written from the app's callers.
 * RxPermissions: request/requestEach answer as on a device where the user allows every permission asked
 * (there is no user here to ask), each as an Observable like the library's.
 */
package com.luck.picture.lib.permissions;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {

    public RxPermissions(Activity activity) {
        // Nothing is asked of the activity: every request is granted.
    }

    /** One answer for all: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).all(p -> p.granted).toObservable();
    }

    /** One answer per permission, in the order asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) {
            answers.add(new Permission(name, true, false));
        }
        return Observable.fromIterable(answers);
    }
}
