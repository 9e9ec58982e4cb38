/*
 * Keeps the credit and licence details for the bundled sounds as five parallel static string
 * arrays: title, credited name, source web address, licence label and licence link. No entry
 * carries a key, so a sound is identified only by its position, and a full attribution is built by
 * reading the same index from each of the five arrays. Inserting, removing or reordering an entry
 * in one array without the same change in the other four shifts every later credit onto the wrong
 * sound.
 */
package com.quaveza.coolsounds;

/**
 * Declares only static fields and no methods, so callers read entries directly, for example
 * InfoSounds.title[i], without making an instance. title holds 60 entries, so valid indexes run
 * from 0 to 59, and any index outside that range throws ArrayIndexOutOfBoundsException. The arrays
 * are public and not final, so any code can replace an array or overwrite an entry, and every
 * later read anywhere sees that change.
 */
public class InfoSounds {
	// svi nizovi moraju da budu sa istim index brojeve
	public static String[] title = { "Despicable Me Like Minion Sounds",
			"Human Chipmunk", "Music Box Sound", "Comic Eye Blink",
			"Wah wah trumpet", "Maniacal Witches Laugh", "Kiss", "Ba Dum Bum",
			"Cartoon", "Whistle At Girl", "Incoming Suspense",
			"Hit, OWWWWWWWW!", "Ant Marching Band", "Silly farts", "Baby Crying",
			"Tinkle Tone", "Crickets Chirping At Night",
			"Buzzer Alarm Sound", "Zebra Dream", "Silly Snoring",
			"Trumpet sound", "Laughing Kookaburra Birds", "DunDunDunnn",
			"Turkey Gobble", "Child Laughing", "Elephant", "Chipmunks Sound",
			"Gibberish chipmunk", "Gothic Church Bell", "Thunder Strike",
			"33 Music Boxes", "Pretty Green Eyes", "Breaking Glass",
			"Electrical Sweep", "Cuckoo Clock", "Squeeze Toy",
			"Attention Please", "Don't stop the madness", "Air Horn Sound",
			"Police", "Rooster Good Morning", "Annotation", "Play Ball",
			"Old Fashioned Doorbell Sound", "Fishtank Bubbles",
			"Boxing Arena", "Bird Song", "Dog Toy Squeaks", "Telephone Ring",
			"Bomb Drop", "Car Alarm", "Gun Battle Sound", "AR-15 Gunfire",
			"Cat Meow 2", "Baby Talk 2", "Railroad Crossing Bell", "Frogs",
			"Sleigh Bells Ringing", "Ticking Clock", "Wave" };

	/**
	 * Credited name for the sound at the same index. Names repeat where one creator made several
	 * sounds, and some entries name a website rather than a person, so this array is not a list of
	 * unique creators; for example indexes 5, 9 and 14 all hold the same name.
	 */
	public static String[] AuthtorName = { "Creator01", "Creator02", "Creator03",
			"Creator04", "Creator05", "Creator06", "Creator07",
			"Creator08", "Creator09", "Creator06", "Creator10",
			"Creator11", "Creator12", "Creator13", "Creator06", "Creator14",
			"Creator15", "Creator03", "Creator16", "Creator17", "Creator03",
			"Creator18", "Creator19", "Creator20", "Creator21", "Creator06",
			"Creator22", "Creator11", "Creator23", "Creator06", "Creator24",
			"Creator25", "Creator26", "Creator27", "Creator06",
			"http://www.pacdv.com", "Creator28", "Creator29",
			"Creator30", "Creator31",
			"Creator32", "Creator33", "Creator34", "Creator03", "Creator35",
			"Creator36", "Creator37", "Creator06", "Creator38",
			"Soundbible", "Creator39", "Creator40", "Creator06",
			"Creator41", "Creator42", "Creator43", "Creator15",
			"Creator06", "Creator44", "Audiosoundclips.com" };

	/**
	 * Source page for the sound at the same index, shown or opened beside the credit. Entries
	 * repeat where several sounds came from one site, and the strings are stored exactly as
	 * written, with no parsing or checking here.
	 */
	public static String[] WebAddressURL = {
			"https://www.freesound.org/people/creator01/",
			"https://www.freesound.org/people/creator02/",
			"http://www.orangefreesounds.com/",
			"https://www.freesound.org/people/creator04/",
			"https://www.freesound.org/people/creator05/",
			"http://soundbible.com/", "https://www.freesound.org/people/creator07/",
			"https://www.freesound.org/people/creator08/",
			"https://www.freesound.org/people/creator09/",
			"http://soundbible.com/", "http://soundbible.com/",
			"https://www.freesound.org/people/creator11/",
			"https://www.freesound.org/people/creator12/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://www.freesound.org/people/creator14/",
			"http://soundbible.com/", "http://www.orangefreesounds.com/",
			"http://freesound.org/people/creator16/", "http://soundbible.com/",
			"http://www.orangefreesounds.com/", "http://soundbible.com/",
			"https://www.freesound.org/people/creator19/",
			"http://www.orangefreesounds.com/",
			"http://www.freesound.org/people/creator21", "http://soundbible.com/",
			"http://soundbible.com/",
			"https://www.freesound.org/people/creator11/",
			"http://www.freesound.org/people/creator23",
			"http://soundbible.com/", "http://www.freesound.org/people/creator24",
			"https://soundcloud.com/creator25", "http://www.downloadfreesound.com/author/creator26/",
			"soundbible.com", "http://soundbible.com/",
			"http://www.pacdv.com/sounds/miscellaneous_sounds.html",
			"http://soundbible.com/",
			"https://www.jamendo.com/en/artist/creator29",
			"http://www.orangefreesounds.com/","http://soundbible.com/",
			"http://soundbible.com/",
			"http://soundcloud.com/creator33",
			"https://www.freesound.org/people/creator34/",
			"http://www.orangefreesounds.com/", "soundbible.com",
			"soundbible.com", "https://www.freesound.org/people/creator37/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://soundbible.com/", "http://soundbible.com/",
			"http://www.audiosoundclips.com/royalty-free-mp3-audio-tracks/" };

	/**
	 * Short licence label shown for the sound at the same index. Labels are plain display text
	 * rather than codes, and the same licence is written both with and without parentheses, so
	 * comparing labels for equality would split one licence into two groups. For example, index 7,
	 * "Ba Dum Bum", holds "(CC0 1.0)" while index 20, "Trumpet sound", holds "CC0 1.0".
	 */
	public static String[] license = { "CC BY 3.0", "CC BY 3.0",
			"CC BY 4.0", "CC BY 3.0", "CC BY 3.0",
			"CC BY 3.0", "CC BY 3.0", "(CC0 1.0)",
			"(CC BY 3.0)", "CC BY 3.0", "CC BY 3.0",
			"CC BY 3.0", "CC BY 3.0", "CC BY 3.0",
			"CC 1.0", "CC BY 3.0", "CC 1.0", "CC BY 4.0",
			"(CC0 1.0)", "(CC0 1.0)", "CC0 1.0", "CC BY 3.0",
			"CC BY 3.0", "CC0 1.0", "CC BY 3.0", "CC BY 3.0", "CC BY 3.0",
			"CC BY 3.0", "CC0 1.0", "(CC BY 3.0)", "CC BY 3.0", "CC BY 3.0",
			"CC0 1.0", "CC 1.0", "CC 1.0", "CC BY - ND 2.0", "CC BY 3.0",
			"(CC BY 3.0)",  "CC BY 4.0","CC0 1.0", "CC BY 3.0",
			"(CC BY 3.0)", "(CC BY 3.0)", "CC BY 4.0",
			"CC BY 3.0", "CC BY 3.0", "CC BY 3.0", "CC BY 3.0",
			"CC BY 3.0", "CC 1.0", "CC 1.0", "CC BY 3.0", "CC BY 3.0",
			"CC BY 3.0", "CC 1.0", "CC BY 3.0", "CC 1.0", "CC BY 3.0",
			"CC 1.0", "(CC0 1.0)" };

	/**
	 * Link to the full licence text that matches the label at the same index in license, so these
	 * two arrays have to be edited together. For example, license[7] is "(CC0 1.0)" and entry 7
	 * here is the public domain zero 1.0 link, while license[14] is "CC 1.0" and entry 14 here is
	 * the public domain mark link.
	 */
	public static String[] URLLicense = { "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/4.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/publicdomain/zero/1.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by/4.0/", "http://creativecommons.org/publicdomain/zero/1.0/",
			"https://creativecommons.org/publicdomain/zero/1.0/", "http://creativecommons.org/publicdomain/zero/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/publicdomain/zero/1.0/", "http://creativecommons.org/licenses/by/3.0",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/publicdomain/zero/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/publicdomain/zero/1.0/",
			"creativecommons.org/publicdomain/mark/1.0", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by-nd/2.0/fr/", "http://creativecommons.org/licenses/by/3.0/",
			"https://creativecommons.org/licenses/by/3.0/",  "http://creativecommons.org/licenses/by/4.0/",
			"http://creativecommons.org/publicdomain/zero/1.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/4.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"https://creativecommons.org/publicdomain/mark/1.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "http://creativecommons.org/licenses/by/3.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"http://creativecommons.org/licenses/by/3.0/", "https://creativecommons.org/publicdomain/mark/1.0/",
			"https://creativecommons.org/publicdomain/mark/1.0/" };
}
