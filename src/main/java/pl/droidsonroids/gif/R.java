package pl.droidsonroids.gif;

public final class R {
    public static final class Styleable {
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifTextureView;
        public static final int[] GifView;
        public static final int GifView_freezesAnimation;
        public static final int GifView_loopCount;

        static {
            GifView_freezesAnimation = 0;
            GifView_loopCount = 1;
            int[] iArr = new int[2];
            iArr[GifTextureView_isOpaque] = 2130837669;
            iArr[GifView_freezesAnimation] = 2130837651;
            GifTextureView = iArr;
            iArr = new int[2];
            iArr[GifView_loopCount] = 2130837742;
            iArr[GifView_freezesAnimation] = 2130837649;
            GifView = iArr;
        }
    }
}
