/*
 * Turns a layout resource id and an inflated root view into the matching binding object for
 * seventeen of this app's layouts. A static table maps each R.layout id to a small local number.
 * getDataBinder switches on that number and checks the root view's tag before it builds the
 * binding. getLayoutId does the reverse lookup, from tag string to layout id, and
 * convertBrIdToString turns variable ids back into names. collectDependencies hands the caller the
 * library's base-adapters mapper, so layouts known only to that mapper resolve too.
 */
package com.welvazo.sentdi;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.welvazo.sentdi.databinding.ActivityFrameBindingImpl;
import com.welvazo.sentdi.databinding.FragmentCustomerSignBindingImpl;
import com.welvazo.sentdi.databinding.FragmentGetTaskBindingImpl;
import com.welvazo.sentdi.databinding.FragmentHistoryTaskBindingImpl;
import com.welvazo.sentdi.databinding.FragmentLoginBindingImpl;
import com.welvazo.sentdi.databinding.FragmentMultiDropHistoryTaskBindingImpl;
import com.welvazo.sentdi.databinding.FragmentMultiDropMainBindingImpl;
import com.welvazo.sentdi.databinding.FragmentMultiDropTaskListBindingImpl;
import com.welvazo.sentdi.databinding.FragmentMutiDropTaskDetailBindingImpl;
import com.welvazo.sentdi.databinding.FragmentMyTaskBindingImpl;
import com.welvazo.sentdi.databinding.FragmentOperationBindingImpl;
import com.welvazo.sentdi.databinding.FragmentPreviewImageBindingImpl;
import com.welvazo.sentdi.databinding.FragmentReasonBindingImpl;
import com.welvazo.sentdi.databinding.FragmentSettingBindingImpl;
import com.welvazo.sentdi.databinding.FragmentSummaryBindingImpl;
import com.welvazo.sentdi.databinding.FragmentTaskOperationBindingImpl;
import com.welvazo.sentdi.databinding.FragmentTaskOperationCheckinBindingImpl;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.RuntimeException;
import java.lang.String;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 17, one per layout, and 0 is left free because SparseIntArray.get
   * returns 0 for a missing key.
   */
  private static final int LAYOUT_ACTIVITYFRAME = 1;
  private static final int LAYOUT_FRAGMENTCUSTOMERSIGN = 2;
  private static final int LAYOUT_FRAGMENTGETTASK = 3;
  private static final int LAYOUT_FRAGMENTHISTORYTASK = 4;
  private static final int LAYOUT_FRAGMENTLOGIN = 5;
  private static final int LAYOUT_FRAGMENTMULTIDROPHISTORYTASK = 6;
  private static final int LAYOUT_FRAGMENTMULTIDROPMAIN = 7;
  private static final int LAYOUT_FRAGMENTMULTIDROPTASKLIST = 8;
  private static final int LAYOUT_FRAGMENTMUTIDROPTASKDETAIL = 9;
  private static final int LAYOUT_FRAGMENTMYTASK = 10;
  private static final int LAYOUT_FRAGMENTOPERATION = 11;
  private static final int LAYOUT_FRAGMENTPREVIEWIMAGE = 12;
  private static final int LAYOUT_FRAGMENTREASON = 13;
  private static final int LAYOUT_FRAGMENTSETTING = 14;
  private static final int LAYOUT_FRAGMENTSUMMARY = 15;
  private static final int LAYOUT_FRAGMENTTASKOPERATION = 16;
  private static final int LAYOUT_FRAGMENTTASKOPERATIONCHECKIN = 17;

  /**
   * Maps each R.layout id to its local number. The capacity of 17 fits the 17 entries below, so
   * the array does not have to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Filled once when the class initializes. A layout with no entry here makes getDataBinder
    // return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.activity_frame, LAYOUT_ACTIVITYFRAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_customer_sign, LAYOUT_FRAGMENTCUSTOMERSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_get_task, LAYOUT_FRAGMENTGETTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_history_task, LAYOUT_FRAGMENTHISTORYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_multi_drop_history_task, LAYOUT_FRAGMENTMULTIDROPHISTORYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_multi_drop_main, LAYOUT_FRAGMENTMULTIDROPMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_multi_drop_task_list, LAYOUT_FRAGMENTMULTIDROPTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_muti_drop_task_detail, LAYOUT_FRAGMENTMUTIDROPTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_my_task, LAYOUT_FRAGMENTMYTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_operation, LAYOUT_FRAGMENTOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_preview_image, LAYOUT_FRAGMENTPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_reason, LAYOUT_FRAGMENTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_summary, LAYOUT_FRAGMENTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_task_operation, LAYOUT_FRAGMENTTASKOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvazo.sentdi.R.layout.fragment_task_operation_checkin, LAYOUT_FRAGMENTTASKOPERATIONCHECKIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0 and skips straight to the null return. For
    // example, R.layout.fragment_login reads as 5.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the only check that the view was inflated from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag throws before the switch, so even a known layout cannot be bound from an
        // untagged view.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string. For example, local number 5 needs
      // "layout/fragment_login_0" and builds FragmentLoginBindingImpl, while any other tag throws
      // IllegalArgumentException naming fragment_login.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFRAME: {
          if ("layout/activity_frame_0".equals(tag)) {
            return new ActivityFrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_frame is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMERSIGN: {
          if ("layout/fragment_customer_sign_0".equals(tag)) {
            return new FragmentCustomerSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_customer_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGETTASK: {
          if ("layout/fragment_get_task_0".equals(tag)) {
            return new FragmentGetTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_get_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHISTORYTASK: {
          if ("layout/fragment_history_task_0".equals(tag)) {
            return new FragmentHistoryTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_history_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIDROPHISTORYTASK: {
          if ("layout/fragment_multi_drop_history_task_0".equals(tag)) {
            return new FragmentMultiDropHistoryTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_drop_history_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIDROPMAIN: {
          if ("layout/fragment_multi_drop_main_0".equals(tag)) {
            return new FragmentMultiDropMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_drop_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMULTIDROPTASKLIST: {
          if ("layout/fragment_multi_drop_task_list_0".equals(tag)) {
            return new FragmentMultiDropTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_multi_drop_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMUTIDROPTASKDETAIL: {
          if ("layout/fragment_muti_drop_task_detail_0".equals(tag)) {
            return new FragmentMutiDropTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_muti_drop_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYTASK: {
          if ("layout/fragment_my_task_0".equals(tag)) {
            return new FragmentMyTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATION: {
          if ("layout/fragment_operation_0".equals(tag)) {
            return new FragmentOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREVIEWIMAGE: {
          if ("layout/fragment_preview_image_0".equals(tag)) {
            return new FragmentPreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREASON: {
          if ("layout/fragment_reason_0".equals(tag)) {
            return new FragmentReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUMMARY: {
          if ("layout/fragment_summary_0".equals(tag)) {
            return new FragmentSummaryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKOPERATION: {
          if ("layout/fragment_task_operation_0".equals(tag)) {
            return new FragmentTaskOperationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_operation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKOPERATIONCHECKIN: {
          if ("layout/fragment_task_operation_checkin_0".equals(tag)) {
            return new FragmentTaskOperationCheckinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_operation_checkin is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table; null tells the caller this mapper has no binding
    // for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so after the tag check every layout id ends at the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_summary_0" yields R.layout.fragment_summary. An unknown tag
    // gives null, which becomes 0 instead of being unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 and 1 give "_all" and "viewModel", matching BR. SparseArray.get returns null for any
    // other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call, so the list is never shared between callers.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so the table is built on first use of convertBrIdToString, not when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against. Round trip:
     * "layout/fragment_reason_0" gives R.layout.fragment_reason, which the outer table turns into
     * 13, which builds FragmentReasonBindingImpl.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_frame_0", com.welvazo.sentdi.R.layout.activity_frame);
      sKeys.put("layout/fragment_customer_sign_0", com.welvazo.sentdi.R.layout.fragment_customer_sign);
      sKeys.put("layout/fragment_get_task_0", com.welvazo.sentdi.R.layout.fragment_get_task);
      sKeys.put("layout/fragment_history_task_0", com.welvazo.sentdi.R.layout.fragment_history_task);
      sKeys.put("layout/fragment_login_0", com.welvazo.sentdi.R.layout.fragment_login);
      sKeys.put("layout/fragment_multi_drop_history_task_0", com.welvazo.sentdi.R.layout.fragment_multi_drop_history_task);
      sKeys.put("layout/fragment_multi_drop_main_0", com.welvazo.sentdi.R.layout.fragment_multi_drop_main);
      sKeys.put("layout/fragment_multi_drop_task_list_0", com.welvazo.sentdi.R.layout.fragment_multi_drop_task_list);
      sKeys.put("layout/fragment_muti_drop_task_detail_0", com.welvazo.sentdi.R.layout.fragment_muti_drop_task_detail);
      sKeys.put("layout/fragment_my_task_0", com.welvazo.sentdi.R.layout.fragment_my_task);
      sKeys.put("layout/fragment_operation_0", com.welvazo.sentdi.R.layout.fragment_operation);
      sKeys.put("layout/fragment_preview_image_0", com.welvazo.sentdi.R.layout.fragment_preview_image);
      sKeys.put("layout/fragment_reason_0", com.welvazo.sentdi.R.layout.fragment_reason);
      sKeys.put("layout/fragment_setting_0", com.welvazo.sentdi.R.layout.fragment_setting);
      sKeys.put("layout/fragment_summary_0", com.welvazo.sentdi.R.layout.fragment_summary);
      sKeys.put("layout/fragment_task_operation_0", com.welvazo.sentdi.R.layout.fragment_task_operation);
      sKeys.put("layout/fragment_task_operation_checkin_0", com.welvazo.sentdi.R.layout.fragment_task_operation_checkin);
    }
  }
}
