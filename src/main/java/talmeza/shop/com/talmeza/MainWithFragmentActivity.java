/*
 * Uses a bottom radio group to choose which of six fragments fills the container view. onCreate
 * registers with EventBus, injects views and installs the checked-change listener. It then checks
 * the map button, so the listener runs once and shows the map fragment first. Each selection
 * creates its fragment lazily through a create method and passes it to switchFragment.
 * switchFragment hides every fragment added so far and then shows or adds the chosen one in a
 * single transaction. A String event sets isSwitchMap, and the next onStart checks the map button
 * again.
 */
package talmeza.shop.com.talmeza;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import talmeza.shop.com.talmeza.base.BaseActivity;
import talmeza.shop.com.talmeza.fragment.CourierFragment;
import talmeza.shop.com.talmeza.fragment.ExpertsFragment;
import talmeza.shop.com.talmeza.fragment.HospitalFragment;
import talmeza.shop.com.talmeza.fragment.MapHouseFragment;
import talmeza.shop.com.talmeza.fragment.MedicineFragment;
import talmeza.shop.com.talmeza.fragment.NursingFragment;

public class MainWithFragmentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected by ViewUtils.inject in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.rg_main_buttom)
    private RadioGroup rg_main_buttom;
    /**
     * Holds the fragments already added to the container, in the order they were first selected.
     * switchFragment matches entries by class name, so it keeps at most one per class.
     */
    private List<Fragment> fragments;
    private MedicineFragment medicineFragment;
    private NursingFragment nursingFragment;
    private CourierFragment courierFragment;
    private MapHouseFragment mapHouseFragment;
    private ExpertsFragment expertsFragment;
    private HospitalFragment hospitalFragment;
    /**
     * Set by onEvent and read in onStart. Any checked change clears it, including the one that
     * onStart triggers.
     */
    private boolean isSwitchMap = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.talmeza_activity_main_with);
        // Registers so that onEvent receives String posts; onDestroy unregisters.
        EventBus.getDefault().register(this);
        ViewUtils.inject(this);

        fragments = new ArrayList<>();
        // The listener must be installed before the check below, or the first check would show no
        // fragment.
        initButtomView();
        // Checking the map button fires onCheckedChanged, which creates and adds the map fragment
        // as the first visible page.
        rg_main_buttom.check(R.id.rb_map);
    }

    /**
     * Makes the given fragment the only visible one. Example: map and medicine are already added
     * and nursing is passed in. Both are hidden, no class name matches, so nursing is added with
     * its class name as tag and appended to the list.
     */
    public void switchFragment(Fragment fragment) {
        boolean isFound = false;
        Fragment usedFragment = null;
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (fragments.size() > 0) {

            for (Fragment f : fragments) {
                trans.hide(f);
                // Matching is by class name, not identity, so a new instance of a class already
                // added is not added again; the stored instance is shown instead.
                if (f.getClass().getName().equals(fragment.getClass().getName())) {

                    isFound = true;
                    usedFragment = f;
                }
            }

            if (isFound) {
                trans.show(usedFragment);
            } else {
                trans.add(R.id.rl_main_with, fragment, fragment.getClass().getName());
                fragments.add(fragment);
            }
        } else {
            trans.add(R.id.rl_main_with, fragment, fragment.getClass().getName());
            fragments.add(fragment);
        }
        // commit schedules the transaction; it is not run synchronously.
        trans.commit();
    }

    private void initButtomView() {
        rg_main_buttom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Each case first makes sure the field holds an instance, because switchFragment
                // reads its class.
                switch (checkedId) {
                    case R.id.rb_medicine:
                        createMedicineFragment();
                        switchFragment(medicineFragment);
                        break;
                    case R.id.rb_nursing:
                        createNursingFragment();
                        switchFragment(nursingFragment);
                        break;
                    case R.id.rb_kuaidi:
                        createCourierFragment();
                        switchFragment(courierFragment);
                        break;
                    case R.id.rb_map:
                        createMapHouseFragment();
                        switchFragment(mapHouseFragment);
                        break;
                    case R.id.rb_experts:
                        createExpertsFragment();
                        switchFragment(expertsFragment);
                        break;
                    case R.id.rb_yiyuan:
                        createHospitalFragment();
                        switchFragment(hospitalFragment);
                }

                // Cleared after any selection, so a pending return to the map is dropped once a
                // tab is picked.
                isSwitchMap = false;

            }
        });
    }

    /**
     * Each create method builds its fragment only once and keeps it in a field, so later
     * selections reuse the same instance.
     */
    private void createCourierFragment() {
        if (courierFragment == null) {
            courierFragment = new CourierFragment();
        }
    }

    private void createHospitalFragment() {
        if (hospitalFragment == null) {
            hospitalFragment = new HospitalFragment();
        }
    }

    private void createNursingFragment() {
        if (nursingFragment == null) {
            nursingFragment = new NursingFragment();
        }
    }

    private void createMapHouseFragment() {
        if (mapHouseFragment == null) {
            mapHouseFragment = new MapHouseFragment();
        }
    }

    private void createMedicineFragment() {
        if (medicineFragment == null) {
            medicineFragment = new MedicineFragment();
        }
    }

    private void createExpertsFragment() {
        if (expertsFragment == null) {
            expertsFragment = new ExpertsFragment();
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Forwards every key press to the experts fragment once it exists, whether or not it is
        // visible. The base class then handles the key as usual.
        if (expertsFragment != null) {
            expertsFragment.onKeyDown();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到事件后回到地图界面
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set by onEvent, for example after a details screen posts "startMap".
        // Checking rb_map runs the listener, which shows the map and clears the flag.
        if (isSwitchMap) {
            rg_main_buttom.check(R.id.rb_map);
        }
    }

    /**
     * Any String event sets the flag; the parameter is not read. The flag takes effect only at the
     * next onStart.
     */
    public void onEvent(String use) {
        isSwitchMap = true;
    }


}
