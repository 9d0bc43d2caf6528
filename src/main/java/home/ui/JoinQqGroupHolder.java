/*
 * Groups a view binding with a HomeContextHolder. Both fields start null until callers set them.
 */
package home.ui;

import com.weltetec.depthEditor.databinding.PageHomeJoinQqGroupViewBinding;

public final class JoinQqGroupHolder {
    public PageHomeJoinQqGroupViewBinding binding;
    public HomeContextHolder contextHolder;
}
