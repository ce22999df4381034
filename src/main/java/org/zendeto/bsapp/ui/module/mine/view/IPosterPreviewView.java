/*
 * Callback returning the updated poster's URL and its activity id.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IPosterPreviewView extends IBaseView {

    void updatePosterCallback(String posterUrl, String activityId);
}
