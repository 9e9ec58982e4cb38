/*
 * Plain data holder for one list row: an image resource id, a display name and two icon resource
 * ids, read by FunnySoundsRecyclerAdapter when binding.
 */
package com.quaveza.coolsounds;

public class InfoFunnySounds{
    int SoundIcon;
    int NextIcon;

    int FunnyItemId;
    String Name;



    public InfoFunnySounds() {
    }


    /**
     * Argument order is image id, name, sound icon, next icon; the two icon ints share a type, so
     * a swapped call still compiles.
     */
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
    public void setSoundIcon(int soundIcon) { SoundIcon = soundIcon;}
    public int getSoundIcon() {  return SoundIcon;}
    public void setNextIcon(int nextIcon) {NextIcon = nextIcon; }
    public int getNextIcon() { return NextIcon;}

}
