package androidx.recyclerview;

public final class R
{

    private R()
    {
    }

    public static final class attr
    {

        public static final int fastScrollEnabled = 0x7f0401ce;
        public static final int fastScrollHorizontalThumbDrawable = 0x7f0401cf;
        public static final int fastScrollHorizontalTrackDrawable = 0x7f0401d0;
        public static final int fastScrollVerticalThumbDrawable = 0x7f0401d1;
        public static final int fastScrollVerticalTrackDrawable = 0x7f0401d2;
        public static final int layoutManager = 0x7f040266;
        public static final int recyclerViewStyle = 0x7f04038b;
        public static final int reverseLayout = 0x7f040391;
        public static final int spanCount = 0x7f0403c9;
        public static final int stackFromEnd = 0x7f0403d4;


        private attr()
        {
        }
    }

    public static final class dimen
    {

        public static final int fastscroll_default_thickness = 0x7f07009d;
        public static final int fastscroll_margin = 0x7f07009e;
        public static final int fastscroll_minimum_range = 0x7f07009f;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0700a8;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0700a9;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0700aa;


        private dimen()
        {
        }
    }

    public static final class id
    {

        public static final int item_touch_helper_previous_elevation = 0x7f0900fb;


        private id()
        {
        }
    }

    public static final class styleable
    {

        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int RecyclerView[] = {
                0x10100c4, 0x10100eb, 0x10100f1, 0x7f0401ce, 0x7f0401cf, 0x7f0401d0, 0x7f0401d1, 0x7f0401d2,
                0x7f040266, 0x7f040391, 0x7f0403c9, 0x7f0403d4
        };


        private styleable()
        {
        }
    }

}
