/*
 * The start screen's view, given the config that StartPresenter loaded.
 */
package app.core.common.launch.view;

import com.android.media.base.BaseView;
import com.android.media.comment.bean.AppConfigBean;

public interface StartView extends BaseView {
    void showConfig(AppConfigBean config);
}
