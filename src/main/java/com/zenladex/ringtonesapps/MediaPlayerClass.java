/*
 * Holds one app-wide MediaPlayer, made when the class loads, that callers share.
 */
package com.zenladex.ringtonesapps;

import android.media.MediaPlayer;

public class MediaPlayerClass
{

    public static MediaPlayer globalniPlayer = new MediaPlayer();
}
