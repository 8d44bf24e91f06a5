package com.zendanor.app.driver.weight.guiview;

import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the settings of one guide overlay: the view to highlight, how the highlight looks, the
 * hint views (components) and the animations; createGuide() makes the Guide that shows them.
 */
public class GuideBuilder {
    View targetView;
    int alpha = 150;
    /**
     * 0 draws the highlight as a (rounded) rectangle, 1 as a circle.
     */
    int graphStyle;
    int corner;
    int padding;
    int enterAnimationId;
    int exitAnimationId;
    /**
     * true keeps the dim layer over the target too, so no highlight is cut out.
     */
    boolean overlayTarget;
    OnVisibilityChangedListener listener;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        this.corner = corner;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public GuideBuilder setEnterAnimationId(int id) {
        enterAnimationId = id;
        return this;
    }

    public GuideBuilder setExitAnimationId(int id) {
        exitAnimationId = id;
        return this;
    }

    public GuideBuilder setOverlayTarget(boolean overlayTarget) {
        this.overlayTarget = overlayTarget;
        return this;
    }

    /**
     * The overlay takes every touch and a tap closes it, so touches never reach the screen below
     * whatever is passed here.
     */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        return this;
    }

    public void setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
    }

    public void addComponent(Component component) {
        components.add(component);
    }

    public Guide createGuide() {
        return new Guide(this);
    }

    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    /**
     * A hint shown next to the highlighted view.
     */
    public interface Component {
        View getView(LayoutInflater inflater);
    }
}
