package fr.dravidex.ndm_violon.graphisme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import java.util.ArrayList;

import fr.dravidex.ndm_violon.R;
import unnamed.ColorLookup;
import unnamed.Column;
import unnamed.NoteConfig;
import unnamed.NoteEntry;
import unnamed.PreferencesStore;
import unnamed.ScreenUtils;
import unnamed.SettingsSnapshot;

/**
 * Draws a fingerboard: a left side strip, the board, optional column lines, horizontal strings,
 * then one filled circle per visible note.
 */
public class MancheView extends View {
    public final Context context;
    //The screen size is retrieved at instantiation
    public final int screenWidth;
    public final int screenHeight;

    public final ArrayList<NoteEntry> notes;
    //Object that define the drawing style of the view
    public NoteConfig drawStyle;
    //The paint used for all drawings
    public final Paint paint;
    //We catch the fact that the user want displaying the bar line
    public boolean showBarLines;
    //Default canvas' dimensions and margins around this view
    public int viewWidth;
    public int viewHeight;
    public float marginLeft,marginTop,gutter;
    public float noteRadius,lineSpacing,contentHeight;
    public float staffOffset;
    //Store the horizontal position and width's portion for all columns of the current view
    public final ArrayList<Column> columns;

    public MancheView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        this.paint = new Paint();
        //The window metric is used to manage the view's display
        Activity myActivity = (Activity) context;
        // From API 30, the width is the window bounds minus the left and right system-bar insets.
        // Older versions use the display's widthPixels with no inset removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final WindowMetrics metrics = myActivity.getWindowManager().getCurrentWindowMetrics();
            // Gets all excluding insets
            final WindowInsets windowInsets = metrics.getWindowInsets();
            // Ignoring visibility subtracts the bars even while they are hidden, so the width does
            // not change when they show or hide.
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            int insetsWidth = insets.right + insets.left;
            final Rect bounds = metrics.getBounds();
            this.screenWidth = bounds.width() - insetsWidth;
        }else{
            DisplayMetrics metrics = new DisplayMetrics();
            myActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
        }
        this.screenHeight = ScreenUtils.getScreenHeight(myActivity);
        this.columns =new ArrayList<>();
        //Default content parameters (2 = divisor of the screen height)
        setParametreManche(2);
        //The array of the notes to display
        this.notes =new ArrayList<>();
    }

    @Override
    public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    //We draw the background
    canvas.drawColor(drawStyle.backgroundColor);
    //Color of the outer sides of the fingerboard
    paint.setAntiAlias(true);
    paint.setColor(drawStyle.sideColor);
    paint.setStyle(Paint.Style.FILL);
    // Side strip spans marginLeft to marginLeft+gutter, so the board starts at marginLeft+gutter.
    canvas.drawRect(marginLeft,marginTop,marginLeft+gutter,marginTop+contentHeight,paint);
    //Color of the board
    paint.setColor(drawStyle.boardColor);
    paint.setStyle(Paint.Style.FILL);
    canvas.drawRect(marginLeft+gutter,marginTop,viewWidth-marginLeft, contentHeight -marginTop,paint);
        //We draw columns
    if(showBarLines){
        //Draws the column lines
        paint.setColor(drawStyle.columnLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        // Index 0 is the (0,0) placeholder, so the first line sits on the board's left edge and
        // the last column's right edge gets no line.
        for(int i = 0; i< drawStyle.columnCount; i++){
            canvas.drawLine(marginLeft +gutter+ columns.get(i).position, marginTop, marginLeft +gutter+ columns.get(i).position, contentHeight-marginTop, paint);
            }
        }
    //We draw the strings according to the user settings
    paint.setColor(drawStyle.stringColor);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(drawStyle.stringWidth);
    for(int stringNumber = 0; stringNumber<drawStyle.stringCount; stringNumber++){
        // staffOffset of half a spacing centres each string in its band. Subtracting half the
        // stroke width lifts the stroke by that amount.
        canvas.drawLine(marginLeft+gutter, marginTop+lineSpacing *stringNumber +staffOffset-drawStyle.stringWidth /2,viewWidth-marginLeft, marginTop+ lineSpacing *stringNumber +staffOffset-drawStyle.stringWidth/2, paint);
    }
    //We draw the chord
    if (notes!=null) {
        //We draw the note(s) !
        for (NoteEntry noteEntry : notes) {
            if(noteEntry.visible) {
                float columnPosition, noteX, noteY;
                // A column's position is its right edge (running total), so subtracting half its
                // width gives its centre.
                columnPosition = columns.get(drawStyle.columnOf(noteEntry)).position -(columns.get(drawStyle.columnOf(noteEntry)).width/2f);
                noteX = marginLeft+gutter+columnPosition;
                // Same y formula as the strings, so each note sits on its string.
                noteY = marginTop + lineSpacing * noteEntry.stringIndex + staffOffset-drawStyle.stringWidth/2;
                paint.setStyle(Paint.Style.FILL);
                // Fingers outside 1 to 5 keep whatever colour the paint last had.
                switch(noteEntry.finger){
                    //dark grey note
                    case 1:
                        paint.setColor(Color.parseColor("#444444"));
                        break;
                    case 2:
                        paint.setColor(ColorLookup.ColorAccess.getColor(context,R.color.noteDoigt2));
                        break;
                    case 3:
                        paint.setColor(ColorLookup.ColorAccess.getColor(context,R.color.noteDoigt3));
                        break;
                    case 4:
                        paint.setColor(ColorLookup.ColorAccess.getColor(context,R.color.noteDoigt4));
                        break;
                    case 5:
                        paint.setColor(ColorLookup.ColorAccess.getColor(context,R.color.noteDoigtXtn));
                        break;
                }
                // noteRadius is used as a diameter here.
                canvas.drawCircle(noteX,noteY,noteRadius /2,paint);
            }
        }
    }
}
    /**
     * Size is fixed by setParametreManche and the measure specs are ignored.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, viewHeight);
    }
    //All parameters related to the canvas's size

    /**
     * Sets the view's size to the screen width and the screen height divided by ratio,
     * then computes the strings' spacing and the columns' positions and widths
     */
    public void setParametreManche(int ratio){
        //Loads the user settings
        SettingsSnapshot settings = new PreferencesStore(context).load();
        //We choose to show or not the column's lines
        this.showBarLines = settings.showBarLines;
        //We import the half-tone setting
        boolean hardMode = settings.hardMode;
        this.drawStyle = new NoteConfig(hardMode);
        //the staff's width is all the screen width
        viewWidth = screenWidth;
        // Integer division happens before the float conversion, e.g. 1081/2 gives 540. A ratio of
        // 0 throws ArithmeticException.
        contentHeight = screenHeight/ratio;
        viewHeight=(int) contentHeight;
        //Margins of the canvas in each direction
        marginLeft = 2f;
        marginTop = 2f;
        //Width of the outer side on the left of the board
        gutter = 4f;
        // Example: contentHeight 540, marginTop 2, stringWidth 4, 4 strings gives (540-2+2)/4 =
        // 135, and staffOffset is 67.5.
        lineSpacing =(contentHeight-marginTop+ (drawStyle.stringWidth/2))/ drawStyle.stringCount;
        staffOffset = lineSpacing /2f;
        //longueur total du manche
        float totalWidth =viewWidth-marginLeft-gutter;
        float coefColonne;
        final float ratioCollone = 1.85f;
        float totalColumnRemaining;
        float totalColumn = drawStyle.columnCount;
        totalColumnRemaining = totalWidth;
        float total;
        float tuningFactor;
        total = 0;
        // Placeholder at index 0, so real columns are at indices 1 to columnCount.
        columns.clear();
        columns.add(new Column(0, 0));
        for(int i = 0; i<totalColumn; i++){
            // Each column gets a fixed share plus 1/n of the width still left, so columns narrow
            // from left to right. Example: width 1000, 4 columns gives 135.1+250 = 385.1, then
            // 135.1+153.7 = 288.8.
            tuningFactor = totalWidth / (ratioCollone * totalColumn);
            coefColonne= tuningFactor +1f / totalColumn * totalColumnRemaining;
            totalColumnRemaining = totalColumnRemaining -coefColonne;
            total = total +coefColonne;
            columns.add(new Column(total,coefColonne));
        }
        // Taken from the last, narrowest column so a note fits every column. With zero columns
        // this is the placeholder's width, 0.
        noteRadius = columns.get(columns.size()-1).width*.90f;
    }

    /**
     * Neither setter calls invalidate(), so the caller must trigger a redraw.
     */
    public void setNote(NoteEntry noteEntry){
        this.notes.clear();
        this.notes.add(noteEntry);
    }
    public void setTabNote(ArrayList<NoteEntry> tabNoteEntry){
        this.notes.clear();
        this.notes.addAll(tabNoteEntry);
    }
}
