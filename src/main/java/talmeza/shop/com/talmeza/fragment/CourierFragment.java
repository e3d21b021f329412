package talmeza.shop.com.talmeza.fragment;

/**
 * Courier list: the hospital tab's paged list for the courier type 41 (the type of the map's
 * courier icon), whose rows open NursingDetailsActivity.
 */
public class CourierFragment extends HospitalFragment {
    public CourierFragment() {
        super("41", "快递");
    }
}
