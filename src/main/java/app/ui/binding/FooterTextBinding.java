package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import neo.android.ctscroge.tjb.R;
import app.text2.StringDecoder;

/**
 * =========================================================================
 * 【View 绑定类 - FooterTextBinding（表尾文本绑定类）】
 * 核心定位：Android ViewBinding 类，用于绑定【表尾文本布局】，
 * 提供便捷的 View 访问方式，替代传统 findViewById，避免空指针和类型转换异常。
 * 绑定布局：R.layout.Fiii3Fi160i
 * =========================================================================
 */
public final class FooterTextBinding implements ViewBinding {
    @NonNull
    // 根布局对象（LinearLayout），绑定的最外层View
    public final LinearLayout rootLayout;

    @NonNull
    // 文本内容控件，ID：E0oooo73oE（表尾文本展示控件）
    public final TextView textView;

    /**
     * 构造方法：保存根布局与文本控件
     */
    public FooterTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootLayout = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // 返回绑定的根 View（实现 ViewBinding 接口方法）
        return rootLayout;
    }

    /**
     * 快捷获取根布局的方法（等价于 getRoot()，语义更清晰）
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    // ====================== 绑定 View 到 Binding 实例 ======================
    /**
     * 绑定已有的根 View 到 FooterTextBinding 实例
     * param rootView 布局的根 View
     * return FooterTextBinding - 绑定后的实例对象
     */
    @NonNull
    public static FooterTextBinding bind(@NonNull View rootView) {
        int id = R.id.E0oooo73oE; // 表尾文本控件 ID

        // 根据 ID 查找子控件，查找不到则返回 null
        TextView textView = ViewBindings.findChildViewById(rootView, id);

        // 控件为空，抛出异常
        if (textView == null) {
            // 存在非法 ID，抛出异常（说明布局与 Binding 类不匹配）
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
        }
        // 存在合法 ID，创建 FooterTextBinding 实例返回
        return new FooterTextBinding((LinearLayout) rootView, textView);
    }

    // ====================== 填充布局 + 绑定 View（核心入口方法）======================
    /**
     * 填充布局文件并自动绑定 View
     * param inflater 布局填充器
     * param parent 父容器（可为 null）
     * param attachToParent 是否添加到父容器
     * return FooterTextBinding - 绑定后的实例对象
     */
    @NonNull
    public static FooterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // 填充布局文件，生成 View 树
        View rootView = inflater.inflate(R.layout.Fiii3Fi160i, parent, false);
        // 若 attachToParent=true，将填充后的 View 添加到父容器
        if (attachToParent) {
            parent.addView(rootView);
        }
        // 绑定填充后的根View，返回实例
        return bind(rootView);
    }

    /**
     * 简化版填充+绑定方法（不添加到父容器）
     * param inflater 布局填充器
     * return FooterTextBinding - 绑定后的实例对象
     */
    @NonNull
    public static FooterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
