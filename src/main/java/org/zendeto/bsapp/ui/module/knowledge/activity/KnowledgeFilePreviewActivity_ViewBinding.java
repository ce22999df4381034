/*
 * Finds the preview activity's download button, zoom view, bottom bar and WebView in the source,
 * assigns them to the activity's fields, and routes button clicks through a debouncing listener to
 * onDownload. Lookups are required, so a missing id fails at bind time. unbind clears the fields
 * and the click listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ZoomView;

public class KnowledgeFilePreviewActivity_ViewBinding<T extends KnowledgeFilePreviewActivity> extends BaseRvActivity_ViewBinding<T> {

    private View tvDownloadView;


    public KnowledgeFilePreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // One lookup serves both the tv_download field and the onDownload click handler.
        View view = finder.findRequiredView(source, R.id.tv_download, "field 'tv_download' and method 'onDownload'");
        target.tv_download = finder.castView(view, R.id.tv_download, "field 'tv_download'", TextView.class);
        tvDownloadView = view;
        // The debouncing listener forwards the tap to onDownload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownload();
            }
        });

        target.zoom_view = finder.findRequiredViewAsType(source, R.id.zoom_view, "field 'zoom_view'", ZoomView.class);
        target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.wv_detail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'wv_detail'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();

        // After the base class unbinds, fields are set to null; this is why the download listener
        // checks tv_download for null.
        target.tv_download = null;
        target.zoom_view = null;
        target.ll_bottom = null;
        target.wv_detail = null;

        // Removing the listener stops the released view from calling back into the activity.
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
