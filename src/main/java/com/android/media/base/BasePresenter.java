/*
 * request sets the loading flag and, if asked, tells the view a load started. On success or error
 * it clears the flag, calls complete, and then either hands the data on or reports the error code.
 * requestList adds an empty-list check on top of request, and viewPage supplies the page
 * parameter.
 */
package com.android.media.base;

import com.media.core.data.manager.HttpManager;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/** Runs a screen's requests through HttpManager and tells the attached view; isLoading while one runs. */
public class BasePresenter<V extends BaseView> {

    public static final int CODE_EMPTY = -2;

    /**
     * Must be set through attachView before any request, because every callback dereferences it.
     */
    protected V view;
    private boolean loading;

    public void attachView(V view) {
        this.view = view;
    }

    public boolean isLoading() {
        return loading;
    }

    protected <T> void request(String path, Map<String, String> params, Type type, boolean showLoading, Action1<T> onData) {
        loading = true;
        if (showLoading) {
            view.showLoading(path, null);
        }
        // complete always runs before onData or showError, so the view can leave its loading state
        // before it shows a result.
        HttpManager.getInstance().<T>get(path, params, type).subscribe(data -> {
            loading = false;
            view.complete(path);
            onData.call(data);
        }, error -> {
            loading = false;
            view.complete(path);
            view.showError(path, HttpManager.codeOf(error), error.getMessage());
        });
    }

    /** An empty or missing list is reported as showError with CODE_EMPTY. */
    protected <T> void requestList(String path, Map<String, String> params, Type type, boolean showLoading, Action1<List<T>> onList) {
        this.<List<T>>request(path, params, type, showLoading, list -> {
            if (list == null || list.isEmpty()) {
                view.showError(path, CODE_EMPTY, null);
            } else {
                onList.call(list);
            }
        });
    }

    /** The page a fragment view shows; other views have one page. */
    protected String viewPage() {
        // For example, a fragment on page 3 gives "3", while an activity view gives "1".
        return String.valueOf(view instanceof BaseFragment ? ((BaseFragment<?>) view).page : 1);
    }
}
