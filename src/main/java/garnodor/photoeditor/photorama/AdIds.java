package garnodor.photoeditor.photorama;

// The ad networks' public test placement and unit ids.
public class AdIds {
    /**
     * Not final, so any class can replace these ids at run time.
     */
    public static String facebookInterstitialId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
}
