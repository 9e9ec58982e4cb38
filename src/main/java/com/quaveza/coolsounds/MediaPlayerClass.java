/*
 * Shares one MediaPlayer, created at class load, through a static field.
 */
package com.quaveza.coolsounds;

import android.media.MediaPlayer;

public class MediaPlayerClass {
	
	public static MediaPlayer globalniPlayer=new MediaPlayer();

}
