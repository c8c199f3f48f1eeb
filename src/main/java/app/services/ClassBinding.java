/*
 * Immutable holder that pairs two Class values with a Glide ResourceTranscoder, with all three
 * final fields set once in the constructor and read directly.
 */
package app.services;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

// ClassBinding: asocia dos clases con un conversor.
public final class ClassBinding {
    public final Class type;
    public final Class elementType;
    public final ResourceTranscoder token;

    public ClassBinding(Class type, Class elementType, ResourceTranscoder token) {
        this.type = type;
        this.elementType = elementType;
        this.token = token;
    }
}
