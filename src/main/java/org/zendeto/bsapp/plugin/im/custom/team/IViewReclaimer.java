/*
 * Declares a single callback that receives a View to reclaim.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.view.View;

public interface IViewReclaimer {

    void reclaimView(View view);

}
