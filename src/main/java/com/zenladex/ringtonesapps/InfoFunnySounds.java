/*
 * Holds one row's image resource id, display name, sound icon id and next icon id. The adapter
 * reads the name, image and next icon; it always sets the sound icon to R.drawable.movie instead
 * of reading this one.
 */
package com.zenladex.ringtonesapps;

public class InfoFunnySounds {

	int FunnyItemId, SoundIcon, NextIcon;


	String Name;

	public InfoFunnySounds() {
	}


	public InfoFunnySounds(int FunnyItemId, String Name, int SoundIcon, int NextIcon) {

		this.FunnyItemId = FunnyItemId;
		this.Name = Name;
		this.SoundIcon = SoundIcon;
		this.NextIcon = NextIcon;
	}

	public void setFunnyItemId(int funnyItemId) {
		FunnyItemId = funnyItemId;
	}

	public int getFunnyItemId() {
		return FunnyItemId;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getName() {
		return Name;
	}

	public void setSoundIcon(int soundIcon) {
		SoundIcon = soundIcon;
	}

	public int getSoundIcon() {
		return SoundIcon;
	}

	public void setNextIcon(int nextIcon) {
		NextIcon = nextIcon;
	}

	public int getNextIcon() {
		return NextIcon;
	}

}
