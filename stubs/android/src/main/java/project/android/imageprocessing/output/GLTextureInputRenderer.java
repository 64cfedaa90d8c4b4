package project.android.imageprocessing.output;

import project.android.imageprocessing.input.GLTextureOutputRenderer;

/** Stand-in: a node that draws a texture another node has just rendered. */
public interface GLTextureInputRenderer {

    /**
     * The source's output {@code texture} is ready; the node draws it and then calls
     * {@code source.unlockRenderBuffer()}.
     */
    void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData);
}
