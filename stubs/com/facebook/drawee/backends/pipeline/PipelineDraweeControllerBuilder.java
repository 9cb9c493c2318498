/*
 * Stand-in for Fresco's controller builder: it keeps the picture's address and whether animations play.
 */
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.interfaces.DraweeController;

public class PipelineDraweeControllerBuilder {

    private String uri;
    private boolean autoPlayAnimations;

    public PipelineDraweeControllerBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        this.autoPlayAnimations = autoPlayAnimations;
        return this;
    }

    public DraweeController build() {
        final String u = uri;
        final boolean play = autoPlayAnimations;
        return new DraweeController() {
            @Override
            public String getUri() {
                return u;
            }

            @Override
            public boolean isAutoPlayAnimations() {
                return play;
            }
        };
    }
}
