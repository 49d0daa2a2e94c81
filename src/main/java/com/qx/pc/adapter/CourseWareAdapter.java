/*
 * List adapter for the courseware list it is given. Each row shows the name and an audio or video
 * icon, plus either a static play icon or an animated one for an item marked playing. The animated
 * drawable of the most recently bound playing row is held in animation. Starting it is deferred to
 * an AnimationStarter posted on the adapter's handler, and animationStarter stays non-null until
 * that task runs.
 */
package com.qx.pc.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qx.pc.R;
import com.qx.pc.model.CourseWare;

import java.util.ArrayList;

public class CourseWareAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CourseWare> courseWares;
    private Handler handler=new Handler();
    AnimationDrawable animation;
    Runnable animationStarter=null;
    public CourseWareAdapter(Context context,ArrayList<CourseWare> courseWares) {

        this.context = context;
        this.courseWares=courseWares;
    }

    @Override
    public int getCount() {
        return courseWares==null||courseWares.size()<=0?0:courseWares.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null or empty list this returns the boxed Integer 0, but getCount then reports 0,
        // so getView isn't asked for any row.
        return courseWares==null||courseWares.size()<=0? 0 :courseWares.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseWareViewHolder courseWareViewHolder;
        if (convertView==null){
            courseWareViewHolder=new CourseWareViewHolder(this);
            convertView= LayoutInflater.from(context).inflate(R.layout.activity_course_list_item, null);
            courseWareViewHolder.iconView= (ImageView) convertView.findViewById(R.id.course_item_icon);
            courseWareViewHolder.playIcon= (ImageView) convertView.findViewById(R.id.course_item_play);
            courseWareViewHolder.nameView= (TextView) convertView.findViewById(R.id.course_item_name);
            courseWareViewHolder.statusView= (TextView) convertView.findViewById(R.id.course_item_status);
            convertView.setTag(courseWareViewHolder);
        }else {
            courseWareViewHolder= (CourseWareViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so a recycled row never keeps a visible status.
        courseWareViewHolder.statusView.setVisibility(View.GONE);
        courseWareViewHolder.nameView.setText(((CourseWare) getItem(position)).getCoursewareName());
        // Type "0" is audio; any other value shows the video icon.
        if ("0".equals(((CourseWare) getItem(position)).getCoursewareType())){
            courseWareViewHolder.iconView.setBackgroundResource(R.drawable.course_audio);
        }else {
            courseWareViewHolder.iconView.setBackgroundResource(R.drawable.course_video);
        }
        if (((CourseWare) getItem(position)).isPlaying()){
            // Stops the previously held animation before replacing it, so only the latest playing
            // row's drawable can keep running.
            if (animation!=null) {
                animation.stop();
            }
            courseWareViewHolder.playIcon.setImageResource(R.drawable.play_anim);
            // The cast requires play_anim to be an animation-list drawable; this reference is what
            // AnimationStarter starts.
            animation= (AnimationDrawable) courseWareViewHolder.playIcon.getDrawable();
            // While a start is pending, another playing row only replaces animation, and the
            // pending task starts whichever drawable is current when it runs.
            if(animationStarter==null){
                animationStarter=new AnimationStarter(this);
                handler.postAtTime(animationStarter,5000);
            }
            // Clearing the background leaves only the animated image showing.
            courseWareViewHolder.playIcon.setBackgroundDrawable(null);
        }else {
            if ("0".equals(((CourseWare) getItem(position)).getCoursewareType())) {
                courseWareViewHolder.playIcon.setBackgroundResource(R.drawable.play_iocn_audio);
            } else {
                courseWareViewHolder.playIcon.setBackgroundResource(R.drawable.course_item_play_icon);
            }
            // Clears any animation image left on a recycled row, so only the type-specific
            // background icon shows.
            courseWareViewHolder.playIcon.setImageDrawable(null);
        }

        return convertView;
    }
}
