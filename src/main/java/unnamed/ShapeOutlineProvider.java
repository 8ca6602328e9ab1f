/*
 * Supplies a view's outline from the view stored at construction, handled according to kind. Kind
 * 0 treats that view as a Chip and any other kind as a CircleImageView; a view of the wrong type
 * throws ClassCastException when the outline is requested.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShapeOutlineProvider extends ViewOutlineProvider {
    public final int kind;



    public  ShapeOutlineProvider(int i2,View view) {
        super();
        this.kind = i2;
        this.view = view;
    }



    @Override
    public final void getOutline(View view,Outline outline){
int i=this.kind;
View view2=this.view;
switch(i){
    case 0:ChipShape shape=((Chip)view2).e;
    if(shape!=null){shape.getOutline(outline);
        break;
    }outline.setAlpha(0.0f);
    break;
    default:CircleImageView circleImageView=(CircleImageView)view2;
    if(circleImageView.t){
        ViewOutlineProvider.BACKGROUND.getOutline(view,outline);
        break;
    }Rect rect=new Rect();
    circleImageView.b.roundOut(rect);
    // The radius is half the rounded-out width, e.g. a rect 100 wide gives radius 50, which draws
    // a circle when the rect is square.
    outline.setRoundRect(rect,rect.width()/2.0f);
    break;
}
    }

    public final View view;
}
