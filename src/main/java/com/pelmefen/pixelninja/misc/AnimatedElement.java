/*
 * Advances a fractional frame counter by frameSpeed on each update and exposes its integer part,
 * offset by baseFrame, as currentFrame. The update methods step differently: forward or back with
 * an optional clamp, looping, or ping-pong. For example, at speed 0.3 four steps give frame about
 * 1.2, so currentFrame is baseFrame plus 1.
 */
package com.pelmefen.pixelninja.misc;

public class AnimatedElement {
    public float frameSpeed;

    private float frame;
    private int frameDir;
    private int baseFrame;
    public int currentFrame;
    public int totalFrames;
    public int minFrame;

    public AnimatedElement() {
        frame = 0;
        frameDir = 1;
        baseFrame = 0;
        frameSpeed = 0.3F;
        currentFrame = 0;
        totalFrames = 1;
        minFrame = 0;
    }

    public void setFrame(int nFrame) {
        frame = nFrame;
        currentFrame = baseFrame + nFrame;
    }

    public void setBaseFrame(int nBaseFrame) {
        baseFrame = nBaseFrame;
        currentFrame = baseFrame + (int) frame;
    }

    public void updateFramesInc(boolean checkLast) {
        // With checkLast, the step is skipped when it would reach totalFrames, so frame stays
        // below it.
        if (!checkLast || frame + frameSpeed < totalFrames) {
            frame += frameSpeed;
            currentFrame = baseFrame + (int) frame;
        }
    }

    public void updateFramesDec(boolean checkFirst) {
        if (!checkFirst || frame - frameSpeed >= 0) {
            frame -= frameSpeed;
            currentFrame = baseFrame + (int) frame;
        }
    }

    public void updateFramesLoop() {
        frame += frameSpeed;
        if (frame >= totalFrames) {
            // Wraps back to minFrame rather than 0, so frames below minFrame play only before the
            // first wrap.
            frame = minFrame;
        }
        currentFrame = baseFrame + (int) frame;
    }

    public void updateFramesRound() {
        if (frameDir > 0) {
            frame += frameSpeed;
            // The direction flips one step early, as soon as the next step would pass totalFrames.
            if (frame + frameSpeed > totalFrames) {
                frameDir = -1;
            }
        } else {
            frame -= frameSpeed;
            if (frame - frameSpeed < minFrame) {
                frameDir = 1;
            }
        }
        currentFrame = baseFrame + (int) frame;
    }
}
