/*
 * A single static wrapper that makes a render node the hardware renderer's content root.
 */
package app.graphics;

import android.graphics.HardwareRenderer;
import android.graphics.RenderNode;

public final class RendererHelper {
    public static void setRendererContentRoot(HardwareRenderer hardwareRenderer, RenderNode renderNode) {
        hardwareRenderer.setContentRoot(renderNode);
    }
}
