/*
 * Maps the app's data-bound layout resources to their binding classes, so the data binding runtime
 * can build the right binding for an inflated view. A static table turns each R.layout id into a
 * dense internal number from 1 to 105. getDataBinder uses that number to pick one of three switch
 * methods, each covering a block of up to 50 numbers. The chosen method checks the root view's tag
 * against the one tag string expected for that layout, then builds the binding or throws. Two
 * lazily filled inner tables answer the reverse questions: tag string to layout id, and
 * binding-variable id to variable name.
 */
package com.ixvirio.raveguardian;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.ixvirio.raveguardian.databinding.ActivityChatBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityCustomSectionBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityDomainContentBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityEditSectionBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityHomeBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityPhoneContactsBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityProfileDetailBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityProfileSharingBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityRegisterBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityScheduleBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivitySettingsBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivitySettingsChangeBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivitySitesBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityTermsBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityTimerBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityTimerMapBindingImpl;
import com.ixvirio.raveguardian.databinding.ActivityTimerNotesBindingImpl;
import com.ixvirio.raveguardian.databinding.AppSetingsBindingImpl;
import com.ixvirio.raveguardian.databinding.BeyondScheduleDialogBindingImpl;
import com.ixvirio.raveguardian.databinding.BottomSheetEmergencyBindingImpl;
import com.ixvirio.raveguardian.databinding.BottomSheetVehiclesBindingImpl;
import com.ixvirio.raveguardian.databinding.ChatBannerLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ChatEndSessionBottomSheetBindingImpl;
import com.ixvirio.raveguardian.databinding.ChatNotificationDialogBindingImpl;
import com.ixvirio.raveguardian.databinding.ChatShareLocationBindingImpl;
import com.ixvirio.raveguardian.databinding.ContactItemBindingImpl;
import com.ixvirio.raveguardian.databinding.CountryItemLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogGuardianInvalidSelectionWarningBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogNeedInternetSupportBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogOfficialGuardianBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogOfficialGuardianHoursBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogOutsideGeofenceScheduleBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationAndConditionBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogStartTimerConfirmationSocialBindingImpl;
import com.ixvirio.raveguardian.databinding.DialogTimerDeleteGuardianBindingImpl;
import com.ixvirio.raveguardian.databinding.DirectoryContentItemBindingImpl;
import com.ixvirio.raveguardian.databinding.DomainContentItemBindingImpl;
import com.ixvirio.raveguardian.databinding.DomainCustomViewBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentAlertDetailsBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentAlertsBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentBlackTopBarBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentChatLocationTopBannerBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentChatMessagesBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentCodeValidationBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentContentNavigationItemBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentCountrySelectionBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentEmailValidationBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentIdentityBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentMapBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentNavigationBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentNoOrgEmailBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentPhoneValidationBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentProfileBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentRegisterUserBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentScheduleBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentScheduleTodayBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentSelectOrganizationBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentSitesBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentSplashBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerBannerBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerBottomSheetBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerGuardianTypesBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerHistorySocialBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerHistorySocialItemBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerOfficialBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerSocialBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerTutorialBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerTypeCheckBoxesBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTimerTypeRadioButtonsBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTutorial1BindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTutorial3BindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentTutorialBindingImpl;
import com.ixvirio.raveguardian.databinding.FragmentYellowTopBarBindingImpl;
import com.ixvirio.raveguardian.databinding.InboxItemBindingImpl;
import com.ixvirio.raveguardian.databinding.ItemDeleteBindingImpl;
import com.ixvirio.raveguardian.databinding.ItemEditBindingImpl;
import com.ixvirio.raveguardian.databinding.ItemEditVehicleBindingImpl;
import com.ixvirio.raveguardian.databinding.LayoutProfileSharingBindingImpl;
import com.ixvirio.raveguardian.databinding.LayoutTimerDialogBindingImpl;
import com.ixvirio.raveguardian.databinding.LayoutTimerDialogWarningBindingImpl;
import com.ixvirio.raveguardian.databinding.LocationRequestLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.MyProfileZeroStateBindingImpl;
import com.ixvirio.raveguardian.databinding.NavigationFailedToLoadBindingImpl;
import com.ixvirio.raveguardian.databinding.NotificationsRequestLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileDetailEmergencyItemBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileDetailItemActionsBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileDetailRowBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileDetailVehicleItemBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileDetailsLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileEmergencyContactMethodBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileEmergencyLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ProfileVehiclesLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ReceiveAlertsGroupBindingImpl;
import com.ixvirio.raveguardian.databinding.RemoteCommandViewBindingImpl;
import com.ixvirio.raveguardian.databinding.ScheduleViewHolderBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerBottomSheetButtonBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerCustomSeekbarBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerGridItemContactLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerGridItemOfficialLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerMinuteLeftBindingImpl;
import com.ixvirio.raveguardian.databinding.TimerSectionHeaderBindingImpl;
import com.ixvirio.raveguardian.databinding.ToolbarBindingImpl;
import com.ixvirio.raveguardian.databinding.TopBarLayoutBindingImpl;
import com.ixvirio.raveguardian.databinding.ViewholderTimerNavigationItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every lookup lives in static tables filled once, when the class or its inner classes are first
 * initialized. Instances hold no fields of their own, so any number of them give identical answers
 * and share the same tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers run densely from 1 to 105, in the order of the layout file names. Numbering
   * starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * reads 0 as "layout not known here". Giving a real layout the number 0 would make it
   * unreachable.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYCUSTOMSECTION = 2;

  private static final int LAYOUT_ACTIVITYDOMAINCONTENT = 3;

  private static final int LAYOUT_ACTIVITYEDITSECTION = 4;

  private static final int LAYOUT_ACTIVITYHOME = 5;

  private static final int LAYOUT_ACTIVITYPHONECONTACTS = 6;

  private static final int LAYOUT_ACTIVITYPROFILEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYPROFILESHARING = 8;

  private static final int LAYOUT_ACTIVITYREGISTER = 9;

  private static final int LAYOUT_ACTIVITYSCHEDULE = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYSETTINGSCHANGE = 12;

  private static final int LAYOUT_ACTIVITYSITES = 13;

  private static final int LAYOUT_ACTIVITYTERMS = 14;

  private static final int LAYOUT_ACTIVITYTIMER = 15;

  private static final int LAYOUT_ACTIVITYTIMERMAP = 16;

  private static final int LAYOUT_ACTIVITYTIMERNOTES = 17;

  private static final int LAYOUT_APPSETINGS = 18;

  private static final int LAYOUT_BEYONDSCHEDULEDIALOG = 19;

  private static final int LAYOUT_BOTTOMSHEETEMERGENCY = 20;

  private static final int LAYOUT_BOTTOMSHEETVEHICLES = 21;

  private static final int LAYOUT_CHATBANNERLAYOUT = 22;

  private static final int LAYOUT_CHATENDSESSIONBOTTOMSHEET = 23;

  private static final int LAYOUT_CHATNOTIFICATIONDIALOG = 24;

  private static final int LAYOUT_CHATSHARELOCATION = 25;

  private static final int LAYOUT_CONTACTITEM = 26;

  private static final int LAYOUT_COUNTRYITEMLAYOUT = 27;

  private static final int LAYOUT_DIALOGGUARDIANINVALIDSELECTIONWARNING = 28;

  private static final int LAYOUT_DIALOGNEEDINTERNETSUPPORT = 29;

  private static final int LAYOUT_DIALOGOFFICIALGUARDIAN = 30;

  private static final int LAYOUT_DIALOGOFFICIALGUARDIANHOURS = 31;

  private static final int LAYOUT_DIALOGOUTSIDEGEOFENCESCHEDULE = 32;

  private static final int LAYOUT_DIALOGSTARTTIMERCONFIRMATION = 33;

  private static final int LAYOUT_DIALOGSTARTTIMERCONFIRMATIONANDCONDITION = 34;

  private static final int LAYOUT_DIALOGSTARTTIMERCONFIRMATIONSOCIAL = 35;

  private static final int LAYOUT_DIALOGTIMERDELETEGUARDIAN = 36;

  private static final int LAYOUT_DIRECTORYCONTENTITEM = 37;

  private static final int LAYOUT_DOMAINCONTENTITEM = 38;

  private static final int LAYOUT_DOMAINCUSTOMVIEW = 39;

  private static final int LAYOUT_FRAGMENTALERTDETAILS = 40;

  private static final int LAYOUT_FRAGMENTALERTS = 41;

  private static final int LAYOUT_FRAGMENTBLACKTOPBAR = 42;

  private static final int LAYOUT_FRAGMENTCHATLOCATIONTOPBANNER = 43;

  private static final int LAYOUT_FRAGMENTCHATMESSAGES = 44;

  private static final int LAYOUT_FRAGMENTCODEVALIDATION = 45;

  private static final int LAYOUT_FRAGMENTCONTENTNAVIGATIONITEM = 46;

  private static final int LAYOUT_FRAGMENTCOUNTRYSELECTION = 47;

  private static final int LAYOUT_FRAGMENTEMAILVALIDATION = 48;

  private static final int LAYOUT_FRAGMENTIDENTITY = 49;

  /**
   * 50 is the last number handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0. A new
   * constant placed at or below 50 must get its case in that method, or getDataBinder reaches the
   * method and falls through to null.
   */
  private static final int LAYOUT_FRAGMENTMAP = 50;

  /**
   * 51 opens the second block: (51 - 1) / 50 = 1 sends it to internalGetViewDataBinding1. Moving a
   * layout across the 50/51 boundary means moving its case to the other method as well.
   */
  private static final int LAYOUT_FRAGMENTNAVIGATION = 51;

  private static final int LAYOUT_FRAGMENTNOORGEMAIL = 52;

  private static final int LAYOUT_FRAGMENTPHONEVALIDATION = 53;

  private static final int LAYOUT_FRAGMENTPROFILE = 54;

  private static final int LAYOUT_FRAGMENTREGISTERUSER = 55;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 56;

  private static final int LAYOUT_FRAGMENTSCHEDULETODAY = 57;

  private static final int LAYOUT_FRAGMENTSELECTORGANIZATION = 58;

  private static final int LAYOUT_FRAGMENTSITES = 59;

  private static final int LAYOUT_FRAGMENTSPLASH = 60;

  private static final int LAYOUT_FRAGMENTTIMERBANNER = 61;

  private static final int LAYOUT_FRAGMENTTIMERBOTTOMSHEET = 62;

  private static final int LAYOUT_FRAGMENTTIMERGUARDIANTYPES = 63;

  private static final int LAYOUT_FRAGMENTTIMERHISTORYSOCIAL = 64;

  private static final int LAYOUT_FRAGMENTTIMERHISTORYSOCIALITEM = 65;

  private static final int LAYOUT_FRAGMENTTIMEROFFICIAL = 66;

  private static final int LAYOUT_FRAGMENTTIMERSOCIAL = 67;

  private static final int LAYOUT_FRAGMENTTIMERTUTORIAL = 68;

  private static final int LAYOUT_FRAGMENTTIMERTYPECHECKBOXES = 69;

  private static final int LAYOUT_FRAGMENTTIMERTYPERADIOBUTTONS = 70;

  private static final int LAYOUT_FRAGMENTTUTORIAL = 71;

  private static final int LAYOUT_FRAGMENTTUTORIAL1 = 72;

  private static final int LAYOUT_FRAGMENTTUTORIAL3 = 73;

  private static final int LAYOUT_FRAGMENTYELLOWTOPBAR = 74;

  private static final int LAYOUT_INBOXITEM = 75;

  private static final int LAYOUT_ITEMDELETE = 76;

  private static final int LAYOUT_ITEMEDIT = 77;

  private static final int LAYOUT_ITEMEDITVEHICLE = 78;

  private static final int LAYOUT_LAYOUTPROFILESHARING = 79;

  private static final int LAYOUT_LAYOUTTIMERDIALOG = 80;

  private static final int LAYOUT_LAYOUTTIMERDIALOGWARNING = 81;

  private static final int LAYOUT_LOCATIONREQUESTLAYOUT = 82;

  private static final int LAYOUT_MYPROFILEZEROSTATE = 83;

  private static final int LAYOUT_NAVIGATIONFAILEDTOLOAD = 84;

  private static final int LAYOUT_NOTIFICATIONSREQUESTLAYOUT = 85;

  private static final int LAYOUT_PROFILEDETAILEMERGENCYITEM = 86;

  private static final int LAYOUT_PROFILEDETAILITEMACTIONS = 87;

  private static final int LAYOUT_PROFILEDETAILROW = 88;

  /**
   * This value is 90 while the next constant is 89, so declaration order here does not match
   * numeric order. The numbers follow the file names: "profile_detail_vehicle_item" sorts before
   * "profile_details_layout" because '_' (0x5F) is below 's' (0x73) at the fifteenth character.
   * Once the underscores are dropped from the constant names, the alphabetical order of the names
   * flips.
   */
  private static final int LAYOUT_PROFILEDETAILSLAYOUT = 90;

  /**
   * 89 sits between PROFILEDETAILROW (88) and PROFILEDETAILSLAYOUT (90). The switch in
   * internalGetViewDataBinding1 lists its case before the 90 case. Only the values matter to the
   * lookup; renumbering either constant requires no other change as long as both stay unique and
   * inside 51 to 100.
   */
  private static final int LAYOUT_PROFILEDETAILVEHICLEITEM = 89;

  private static final int LAYOUT_PROFILEEMERGENCYCONTACTMETHOD = 91;

  private static final int LAYOUT_PROFILEEMERGENCYLAYOUT = 92;

  private static final int LAYOUT_PROFILEVEHICLESLAYOUT = 93;

  private static final int LAYOUT_RECEIVEALERTSGROUP = 94;

  private static final int LAYOUT_REMOTECOMMANDVIEW = 95;

  private static final int LAYOUT_SCHEDULEVIEWHOLDER = 96;

  private static final int LAYOUT_TIMERBOTTOMSHEETBUTTON = 97;

  private static final int LAYOUT_TIMERCUSTOMSEEKBAR = 98;

  private static final int LAYOUT_TIMERGRIDITEMCONTACTLAYOUT = 99;

  /**
   * 100 is the last number of the middle block: (100 - 1) / 50 = 1. Adding one more layout before
   * this point pushes every later number up by one and can move a layout from
   * internalGetViewDataBinding1 into internalGetViewDataBinding2.
   */
  private static final int LAYOUT_TIMERGRIDITEMOFFICIALLAYOUT = 100;

  /**
   * 101 starts the third block: (101 - 1) / 50 = 2. Only five numbers, 101 to 105, fall into that
   * block.
   */
  private static final int LAYOUT_TIMERMINUTELEFT = 101;

  private static final int LAYOUT_TIMERSECTIONHEADER = 102;

  private static final int LAYOUT_TOOLBAR = 103;

  private static final int LAYOUT_TOPBARLAYOUT = 104;

  /**
   * 105 is the highest internal number and equals both the initial capacity of
   * INTERNAL_LAYOUT_ID_LOOKUP and the number of tags in InnerLayoutIdLookup. A number above 150
   * would give a bucket of 3, which getDataBinder has no case for, so that layout would silently
   * return null.
   */
  private static final int LAYOUT_VIEWHOLDERTIMERNAVIGATIONITEM = 105;

  /**
   * Keys are R.layout resource ids; values are the LAYOUT_ constants above. A SparseIntArray
   * avoids boxing the int keys, and get(key) yields 0 for any id not put here. That 0 is the
   * "unknown layout" signal tested in both getDataBinder overloads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(105);

  static {
    // Each put pairs one layout resource with its internal number. The static block runs during
    // class initialization, so the table is complete before any getDataBinder call can read it. A
    // layout missing from this block is treated as unknown even if it has a case in the switch
    // methods.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_section, LAYOUT_ACTIVITYCUSTOMSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_domain_content, LAYOUT_ACTIVITYDOMAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_section, LAYOUT_ACTIVITYEDITSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_contacts, LAYOUT_ACTIVITYPHONECONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_detail, LAYOUT_ACTIVITYPROFILEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_sharing, LAYOUT_ACTIVITYPROFILESHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_schedule, LAYOUT_ACTIVITYSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_change, LAYOUT_ACTIVITYSETTINGSCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sites, LAYOUT_ACTIVITYSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_terms, LAYOUT_ACTIVITYTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer, LAYOUT_ACTIVITYTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer_map, LAYOUT_ACTIVITYTIMERMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timer_notes, LAYOUT_ACTIVITYTIMERNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_setings, LAYOUT_APPSETINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beyond_schedule_dialog, LAYOUT_BEYONDSCHEDULEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_emergency, LAYOUT_BOTTOMSHEETEMERGENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_vehicles, LAYOUT_BOTTOMSHEETVEHICLES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_banner_layout, LAYOUT_CHATBANNERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_end_session_bottom_sheet, LAYOUT_CHATENDSESSIONBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_notification_dialog, LAYOUT_CHATNOTIFICATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_share_location, LAYOUT_CHATSHARELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_item, LAYOUT_CONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_item_layout, LAYOUT_COUNTRYITEMLAYOUT);
    // Long layout names need no special handling; the key is the integer resource id, so name
    // length never affects lookup cost.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_guardian_invalid_selection_warning, LAYOUT_DIALOGGUARDIANINVALIDSELECTIONWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_need_internet_support, LAYOUT_DIALOGNEEDINTERNETSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_official_guardian, LAYOUT_DIALOGOFFICIALGUARDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_official_guardian_hours, LAYOUT_DIALOGOFFICIALGUARDIANHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_outside_geofence_schedule, LAYOUT_DIALOGOUTSIDEGEOFENCESCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_timer_confirmation, LAYOUT_DIALOGSTARTTIMERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_timer_confirmation_and_condition, LAYOUT_DIALOGSTARTTIMERCONFIRMATIONANDCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_start_timer_confirmation_social, LAYOUT_DIALOGSTARTTIMERCONFIRMATIONSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_timer_delete_guardian, LAYOUT_DIALOGTIMERDELETEGUARDIAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.directory_content_item, LAYOUT_DIRECTORYCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.domain_content_item, LAYOUT_DOMAINCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.domain_custom_view, LAYOUT_DOMAINCUSTOMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_details, LAYOUT_FRAGMENTALERTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alerts, LAYOUT_FRAGMENTALERTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_black_top_bar, LAYOUT_FRAGMENTBLACKTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_location_top_banner, LAYOUT_FRAGMENTCHATLOCATIONTOPBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat_messages, LAYOUT_FRAGMENTCHATMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_code_validation, LAYOUT_FRAGMENTCODEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_content_navigation_item, LAYOUT_FRAGMENTCONTENTNAVIGATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country_selection, LAYOUT_FRAGMENTCOUNTRYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_validation, LAYOUT_FRAGMENTEMAILVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_identity, LAYOUT_FRAGMENTIDENTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_navigation, LAYOUT_FRAGMENTNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_org_email, LAYOUT_FRAGMENTNOORGEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone_validation, LAYOUT_FRAGMENTPHONEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_user, LAYOUT_FRAGMENTREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_today, LAYOUT_FRAGMENTSCHEDULETODAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_organization, LAYOUT_FRAGMENTSELECTORGANIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sites, LAYOUT_FRAGMENTSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_banner, LAYOUT_FRAGMENTTIMERBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_bottom_sheet, LAYOUT_FRAGMENTTIMERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_guardian_types, LAYOUT_FRAGMENTTIMERGUARDIANTYPES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_history_social, LAYOUT_FRAGMENTTIMERHISTORYSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_history_social_item, LAYOUT_FRAGMENTTIMERHISTORYSOCIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_official, LAYOUT_FRAGMENTTIMEROFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_social, LAYOUT_FRAGMENTTIMERSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_tutorial, LAYOUT_FRAGMENTTIMERTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_type_check_boxes, LAYOUT_FRAGMENTTIMERTYPECHECKBOXES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timer_type_radio_buttons, LAYOUT_FRAGMENTTIMERTYPERADIOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial, LAYOUT_FRAGMENTTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial1, LAYOUT_FRAGMENTTUTORIAL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutorial3, LAYOUT_FRAGMENTTUTORIAL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_yellow_top_bar, LAYOUT_FRAGMENTYELLOWTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_item, LAYOUT_INBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_delete, LAYOUT_ITEMDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit, LAYOUT_ITEMEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_edit_vehicle, LAYOUT_ITEMEDITVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_sharing, LAYOUT_LAYOUTPROFILESHARING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_timer_dialog, LAYOUT_LAYOUTTIMERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_timer_dialog_warning, LAYOUT_LAYOUTTIMERDIALOGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_request_layout, LAYOUT_LOCATIONREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_profile_zero_state, LAYOUT_MYPROFILEZEROSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navigation_failed_to_load, LAYOUT_NAVIGATIONFAILEDTOLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifications_request_layout, LAYOUT_NOTIFICATIONSREQUESTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_detail_emergency_item, LAYOUT_PROFILEDETAILEMERGENCYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_detail_item_actions, LAYOUT_PROFILEDETAILITEMACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_detail_row, LAYOUT_PROFILEDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_detail_vehicle_item, LAYOUT_PROFILEDETAILVEHICLEITEM);
    // The put order differs from numeric order (90 is put after 89), which is harmless because
    // SparseIntArray keeps its keys sorted internally whatever the insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_details_layout, LAYOUT_PROFILEDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_emergency_contact_method, LAYOUT_PROFILEEMERGENCYCONTACTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_emergency_layout, LAYOUT_PROFILEEMERGENCYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_vehicles_layout, LAYOUT_PROFILEVEHICLESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_alerts_group, LAYOUT_RECEIVEALERTSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.remote_command_view, LAYOUT_REMOTECOMMANDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schedule_view_holder, LAYOUT_SCHEDULEVIEWHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_bottom_sheet_button, LAYOUT_TIMERBOTTOMSHEETBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_custom_seekbar, LAYOUT_TIMERCUSTOMSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_grid_item_contact_layout, LAYOUT_TIMERGRIDITEMCONTACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_grid_item_official_layout, LAYOUT_TIMERGRIDITEMOFFICIALLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_minute_left, LAYOUT_TIMERMINUTELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timer_section_header, LAYOUT_TIMERSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_layout, LAYOUT_TOPBARLAYOUT);
    // This is the 105th put, so the table holds one entry for each LAYOUT_ constant. A duplicate
    // resource id in these puts would overwrite the earlier mapping instead of adding a row,
    // leaving the earlier layout unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewholder_timer_navigation_item, LAYOUT_VIEWHOLDERTIMERNAVIGATIONITEM);
  }

  /**
   * Handles internal numbers 1 to 50. Each case accepts exactly one tag string and builds that
   * layout's binding from the component and the root view. A wrong tag throws rather than
   * returning null, so a layout whose root is tagged for another layout fails loudly instead of
   * being bound with the wrong class.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // internalId is the dense LAYOUT_ number, not the resource id; getDataBinder has already
    // converted it through INTERNAL_LAYOUT_ID_LOOKUP.
    switch(internalId) {
      case LAYOUT_ACTIVITYCHAT: {
        // Calling equals on the string literal keeps the test false, not a NullPointerException,
        // if tag were null. The tag is an Object, so a tag of any non-String type also fails the
        // test.
        if ("layout/activity_chat_0".equals(tag)) {
          // The binding is built with the same DataBindingComponent the caller passed in, so any
          // binding adapters the component supplies reach this binding.
          return new ActivityChatBindingImpl(component, view);
        }
        // Reached when the layout id is known but the tag differs, for example when a view from
        // another layout is passed with this id. The message includes the received tag, which may
        // print as "null" through string concatenation.
        throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCUSTOMSECTION: {
        if ("layout/activity_custom_section_0".equals(tag)) {
          return new ActivityCustomSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_section is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDOMAINCONTENT: {
        if ("layout/activity_domain_content_0".equals(tag)) {
          return new ActivityDomainContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_domain_content is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEDITSECTION: {
        if ("layout/activity_edit_section_0".equals(tag)) {
          return new ActivityEditSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_section is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPHONECONTACTS: {
        if ("layout/activity_phone_contacts_0".equals(tag)) {
          return new ActivityPhoneContactsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_contacts is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPROFILEDETAIL: {
        if ("layout/activity_profile_detail_0".equals(tag)) {
          return new ActivityProfileDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPROFILESHARING: {
        if ("layout/activity_profile_sharing_0".equals(tag)) {
          return new ActivityProfileSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile_sharing is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSCHEDULE: {
        if ("layout/activity_schedule_0".equals(tag)) {
          return new ActivityScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSETTINGSCHANGE: {
        if ("layout/activity_settings_change_0".equals(tag)) {
          return new ActivitySettingsChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings_change is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSITES: {
        if ("layout/activity_sites_0".equals(tag)) {
          return new ActivitySitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sites is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTERMS: {
        if ("layout/activity_terms_0".equals(tag)) {
          return new ActivityTermsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTIMER: {
        if ("layout/activity_timer_0".equals(tag)) {
          return new ActivityTimerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTIMERMAP: {
        if ("layout/activity_timer_map_0".equals(tag)) {
          return new ActivityTimerMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer_map is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTIMERNOTES: {
        if ("layout/activity_timer_notes_0".equals(tag)) {
          return new ActivityTimerNotesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timer_notes is invalid. Received: " + tag);
      }
      // The tag string and the resource name match character for character; changing the file name
      // changes both the R.layout id and the expected tag, and both this case and
      // InnerLayoutIdLookup must follow.
      case LAYOUT_APPSETINGS: {
        if ("layout/app_setings_0".equals(tag)) {
          return new AppSetingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for app_setings is invalid. Received: " + tag);
      }
      case LAYOUT_BEYONDSCHEDULEDIALOG: {
        if ("layout/beyond_schedule_dialog_0".equals(tag)) {
          return new BeyondScheduleDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for beyond_schedule_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_BOTTOMSHEETEMERGENCY: {
        if ("layout/bottom_sheet_emergency_0".equals(tag)) {
          return new BottomSheetEmergencyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_emergency is invalid. Received: " + tag);
      }
      case LAYOUT_BOTTOMSHEETVEHICLES: {
        if ("layout/bottom_sheet_vehicles_0".equals(tag)) {
          return new BottomSheetVehiclesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_vehicles is invalid. Received: " + tag);
      }
      case LAYOUT_CHATBANNERLAYOUT: {
        if ("layout/chat_banner_layout_0".equals(tag)) {
          return new ChatBannerLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_banner_layout is invalid. Received: " + tag);
      }
      case LAYOUT_CHATENDSESSIONBOTTOMSHEET: {
        if ("layout/chat_end_session_bottom_sheet_0".equals(tag)) {
          return new ChatEndSessionBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_end_session_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_CHATNOTIFICATIONDIALOG: {
        if ("layout/chat_notification_dialog_0".equals(tag)) {
          return new ChatNotificationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_notification_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_CHATSHARELOCATION: {
        if ("layout/chat_share_location_0".equals(tag)) {
          return new ChatShareLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for chat_share_location is invalid. Received: " + tag);
      }
      case LAYOUT_CONTACTITEM: {
        if ("layout/contact_item_0".equals(tag)) {
          return new ContactItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_item is invalid. Received: " + tag);
      }
      case LAYOUT_COUNTRYITEMLAYOUT: {
        if ("layout/country_item_layout_0".equals(tag)) {
          return new CountryItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for country_item_layout is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGGUARDIANINVALIDSELECTIONWARNING: {
        if ("layout/dialog_guardian_invalid_selection_warning_0".equals(tag)) {
          return new DialogGuardianInvalidSelectionWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_guardian_invalid_selection_warning is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGNEEDINTERNETSUPPORT: {
        if ("layout/dialog_need_internet_support_0".equals(tag)) {
          return new DialogNeedInternetSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_need_internet_support is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOFFICIALGUARDIAN: {
        if ("layout/dialog_official_guardian_0".equals(tag)) {
          return new DialogOfficialGuardianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_official_guardian is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOFFICIALGUARDIANHOURS: {
        if ("layout/dialog_official_guardian_hours_0".equals(tag)) {
          return new DialogOfficialGuardianHoursBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_official_guardian_hours is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGOUTSIDEGEOFENCESCHEDULE: {
        if ("layout/dialog_outside_geofence_schedule_0".equals(tag)) {
          return new DialogOutsideGeofenceScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_outside_geofence_schedule is invalid. Received: " + tag);
      }
      // Three related layouts take 33, 34 and 35: "dialog_start_timer_confirmation" sorts before
      // its "_and_condition" and "_social" variants because a string sorts before any longer
      // string it prefixes.
      case LAYOUT_DIALOGSTARTTIMERCONFIRMATION: {
        if ("layout/dialog_start_timer_confirmation_0".equals(tag)) {
          return new DialogStartTimerConfirmationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_timer_confirmation is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTARTTIMERCONFIRMATIONANDCONDITION: {
        if ("layout/dialog_start_timer_confirmation_and_condition_0".equals(tag)) {
          return new DialogStartTimerConfirmationAndConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_timer_confirmation_and_condition is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSTARTTIMERCONFIRMATIONSOCIAL: {
        if ("layout/dialog_start_timer_confirmation_social_0".equals(tag)) {
          return new DialogStartTimerConfirmationSocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_start_timer_confirmation_social is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGTIMERDELETEGUARDIAN: {
        if ("layout/dialog_timer_delete_guardian_0".equals(tag)) {
          return new DialogTimerDeleteGuardianBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_timer_delete_guardian is invalid. Received: " + tag);
      }
      case LAYOUT_DIRECTORYCONTENTITEM: {
        if ("layout/directory_content_item_0".equals(tag)) {
          return new DirectoryContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for directory_content_item is invalid. Received: " + tag);
      }
      case LAYOUT_DOMAINCONTENTITEM: {
        if ("layout/domain_content_item_0".equals(tag)) {
          return new DomainContentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for domain_content_item is invalid. Received: " + tag);
      }
      case LAYOUT_DOMAINCUSTOMVIEW: {
        if ("layout/domain_custom_view_0".equals(tag)) {
          return new DomainCustomViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for domain_custom_view is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTALERTDETAILS: {
        if ("layout/fragment_alert_details_0".equals(tag)) {
          return new FragmentAlertDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alert_details is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTALERTS: {
        if ("layout/fragment_alerts_0".equals(tag)) {
          return new FragmentAlertsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBLACKTOPBAR: {
        if ("layout/fragment_black_top_bar_0".equals(tag)) {
          return new FragmentBlackTopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_black_top_bar is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHATLOCATIONTOPBANNER: {
        if ("layout/fragment_chat_location_top_banner_0".equals(tag)) {
          return new FragmentChatLocationTopBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_location_top_banner is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCHATMESSAGES: {
        if ("layout/fragment_chat_messages_0".equals(tag)) {
          return new FragmentChatMessagesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_messages is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCODEVALIDATION: {
        if ("layout/fragment_code_validation_0".equals(tag)) {
          return new FragmentCodeValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_code_validation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCONTENTNAVIGATIONITEM: {
        if ("layout/fragment_content_navigation_item_0".equals(tag)) {
          return new FragmentContentNavigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_navigation_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCOUNTRYSELECTION: {
        if ("layout/fragment_country_selection_0".equals(tag)) {
          return new FragmentCountrySelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_country_selection is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILVALIDATION: {
        if ("layout/fragment_email_validation_0".equals(tag)) {
          return new FragmentEmailValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_validation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTIDENTITY: {
        if ("layout/fragment_identity_0".equals(tag)) {
          return new FragmentIdentityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_identity is invalid. Received: " + tag);
      }
      // Number 50 is the last case here; nothing above 50 can reach this method, since
      // getDataBinder routes only (id - 1) / 50 == 0.
      case LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 1 to 50 or has no case above. Through getDataBinder
    // that cannot happen for the current table, but a direct call with another number gets null
    // rather than an exception.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 with the same tag check and failure rule as
   * internalGetViewDataBinding0.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // 51 is the first case here; (51 - 1) / 50 = 1 is what sends it to this method rather than
      // the first one.
      case LAYOUT_FRAGMENTNAVIGATION: {
        if ("layout/fragment_navigation_0".equals(tag)) {
          return new FragmentNavigationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_navigation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTNOORGEMAIL: {
        if ("layout/fragment_no_org_email_0".equals(tag)) {
          return new FragmentNoOrgEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_org_email is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHONEVALIDATION: {
        if ("layout/fragment_phone_validation_0".equals(tag)) {
          return new FragmentPhoneValidationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone_validation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTREGISTERUSER: {
        if ("layout/fragment_register_user_0".equals(tag)) {
          return new FragmentRegisterUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_user is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCHEDULE: {
        if ("layout/fragment_schedule_0".equals(tag)) {
          return new FragmentScheduleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCHEDULETODAY: {
        if ("layout/fragment_schedule_today_0".equals(tag)) {
          return new FragmentScheduleTodayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_schedule_today is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSELECTORGANIZATION: {
        if ("layout/fragment_select_organization_0".equals(tag)) {
          return new FragmentSelectOrganizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_organization is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSITES: {
        if ("layout/fragment_sites_0".equals(tag)) {
          return new FragmentSitesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sites is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSPLASH: {
        if ("layout/fragment_splash_0".equals(tag)) {
          return new FragmentSplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERBANNER: {
        if ("layout/fragment_timer_banner_0".equals(tag)) {
          return new FragmentTimerBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_banner is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERBOTTOMSHEET: {
        if ("layout/fragment_timer_bottom_sheet_0".equals(tag)) {
          return new FragmentTimerBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_bottom_sheet is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERGUARDIANTYPES: {
        if ("layout/fragment_timer_guardian_types_0".equals(tag)) {
          return new FragmentTimerGuardianTypesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_guardian_types is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERHISTORYSOCIAL: {
        if ("layout/fragment_timer_history_social_0".equals(tag)) {
          return new FragmentTimerHistorySocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_history_social is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERHISTORYSOCIALITEM: {
        if ("layout/fragment_timer_history_social_item_0".equals(tag)) {
          return new FragmentTimerHistorySocialItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_history_social_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMEROFFICIAL: {
        if ("layout/fragment_timer_official_0".equals(tag)) {
          return new FragmentTimerOfficialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_official is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERSOCIAL: {
        if ("layout/fragment_timer_social_0".equals(tag)) {
          return new FragmentTimerSocialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_social is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERTUTORIAL: {
        if ("layout/fragment_timer_tutorial_0".equals(tag)) {
          return new FragmentTimerTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_tutorial is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERTYPECHECKBOXES: {
        if ("layout/fragment_timer_type_check_boxes_0".equals(tag)) {
          return new FragmentTimerTypeCheckBoxesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_type_check_boxes is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTIMERTYPERADIOBUTTONS: {
        if ("layout/fragment_timer_type_radio_buttons_0".equals(tag)) {
          return new FragmentTimerTypeRadioButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timer_type_radio_buttons is invalid. Received: " + tag);
      }
      // FRAGMENTTUTORIAL is 71 and precedes FRAGMENTTUTORIAL1 (72) and FRAGMENTTUTORIAL3 (73),
      // because "fragment_tutorial" is a prefix of the other two names and sorts first.
      case LAYOUT_FRAGMENTTUTORIAL: {
        if ("layout/fragment_tutorial_0".equals(tag)) {
          return new FragmentTutorialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTUTORIAL1: {
        if ("layout/fragment_tutorial1_0".equals(tag)) {
          return new FragmentTutorial1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial1 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTTUTORIAL3: {
        if ("layout/fragment_tutorial3_0".equals(tag)) {
          return new FragmentTutorial3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutorial3 is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTYELLOWTOPBAR: {
        if ("layout/fragment_yellow_top_bar_0".equals(tag)) {
          return new FragmentYellowTopBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yellow_top_bar is invalid. Received: " + tag);
      }
      case LAYOUT_INBOXITEM: {
        if ("layout/inbox_item_0".equals(tag)) {
          return new InboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for inbox_item is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMDELETE: {
        if ("layout/item_delete_0".equals(tag)) {
          return new ItemDeleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_delete is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEDIT: {
        if ("layout/item_edit_0".equals(tag)) {
          return new ItemEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMEDITVEHICLE: {
        if ("layout/item_edit_vehicle_0".equals(tag)) {
          return new ItemEditVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_edit_vehicle is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTPROFILESHARING: {
        if ("layout/layout_profile_sharing_0".equals(tag)) {
          return new LayoutProfileSharingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_sharing is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTIMERDIALOG: {
        if ("layout/layout_timer_dialog_0".equals(tag)) {
          return new LayoutTimerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_timer_dialog is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTTIMERDIALOGWARNING: {
        if ("layout/layout_timer_dialog_warning_0".equals(tag)) {
          return new LayoutTimerDialogWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_timer_dialog_warning is invalid. Received: " + tag);
      }
      case LAYOUT_LOCATIONREQUESTLAYOUT: {
        if ("layout/location_request_layout_0".equals(tag)) {
          return new LocationRequestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_request_layout is invalid. Received: " + tag);
      }
      case LAYOUT_MYPROFILEZEROSTATE: {
        if ("layout/my_profile_zero_state_0".equals(tag)) {
          return new MyProfileZeroStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_profile_zero_state is invalid. Received: " + tag);
      }
      case LAYOUT_NAVIGATIONFAILEDTOLOAD: {
        if ("layout/navigation_failed_to_load_0".equals(tag)) {
          return new NavigationFailedToLoadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for navigation_failed_to_load is invalid. Received: " + tag);
      }
      case LAYOUT_NOTIFICATIONSREQUESTLAYOUT: {
        if ("layout/notifications_request_layout_0".equals(tag)) {
          return new NotificationsRequestLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notifications_request_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEDETAILEMERGENCYITEM: {
        if ("layout/profile_detail_emergency_item_0".equals(tag)) {
          return new ProfileDetailEmergencyItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_detail_emergency_item is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEDETAILITEMACTIONS: {
        if ("layout/profile_detail_item_actions_0".equals(tag)) {
          return new ProfileDetailItemActionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_detail_item_actions is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEDETAILROW: {
        if ("layout/profile_detail_row_0".equals(tag)) {
          return new ProfileDetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_detail_row is invalid. Received: " + tag);
      }
      // Case 89 comes before case 90 here, matching numeric order even though the constants are
      // declared the other way round. The order of cases in a switch has no effect on which one
      // matches.
      case LAYOUT_PROFILEDETAILVEHICLEITEM: {
        if ("layout/profile_detail_vehicle_item_0".equals(tag)) {
          return new ProfileDetailVehicleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_detail_vehicle_item is invalid. Received: " + tag);
      }
      // Case 90 expects "layout/profile_details_layout_0"; note the plural "details" in both the
      // tag and the binding class, which differs from the neighbouring "profile_detail_" layouts.
      case LAYOUT_PROFILEDETAILSLAYOUT: {
        if ("layout/profile_details_layout_0".equals(tag)) {
          return new ProfileDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_details_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEEMERGENCYCONTACTMETHOD: {
        if ("layout/profile_emergency_contact_method_0".equals(tag)) {
          return new ProfileEmergencyContactMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_emergency_contact_method is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEEMERGENCYLAYOUT: {
        if ("layout/profile_emergency_layout_0".equals(tag)) {
          return new ProfileEmergencyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_emergency_layout is invalid. Received: " + tag);
      }
      case LAYOUT_PROFILEVEHICLESLAYOUT: {
        if ("layout/profile_vehicles_layout_0".equals(tag)) {
          return new ProfileVehiclesLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_vehicles_layout is invalid. Received: " + tag);
      }
      case LAYOUT_RECEIVEALERTSGROUP: {
        if ("layout/receive_alerts_group_0".equals(tag)) {
          return new ReceiveAlertsGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for receive_alerts_group is invalid. Received: " + tag);
      }
      case LAYOUT_REMOTECOMMANDVIEW: {
        if ("layout/remote_command_view_0".equals(tag)) {
          return new RemoteCommandViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for remote_command_view is invalid. Received: " + tag);
      }
      case LAYOUT_SCHEDULEVIEWHOLDER: {
        if ("layout/schedule_view_holder_0".equals(tag)) {
          return new ScheduleViewHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schedule_view_holder is invalid. Received: " + tag);
      }
      case LAYOUT_TIMERBOTTOMSHEETBUTTON: {
        if ("layout/timer_bottom_sheet_button_0".equals(tag)) {
          return new TimerBottomSheetButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_bottom_sheet_button is invalid. Received: " + tag);
      }
      case LAYOUT_TIMERCUSTOMSEEKBAR: {
        if ("layout/timer_custom_seekbar_0".equals(tag)) {
          return new TimerCustomSeekbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_custom_seekbar is invalid. Received: " + tag);
      }
      case LAYOUT_TIMERGRIDITEMCONTACTLAYOUT: {
        if ("layout/timer_grid_item_contact_layout_0".equals(tag)) {
          return new TimerGridItemContactLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_grid_item_contact_layout is invalid. Received: " + tag);
      }
      // 100 is the last number this method handles: (100 - 1) / 50 = 1. The next number, 101,
      // belongs to internalGetViewDataBinding2.
      case LAYOUT_TIMERGRIDITEMOFFICIALLAYOUT: {
        if ("layout/timer_grid_item_official_layout_0".equals(tag)) {
          return new TimerGridItemOfficialLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_grid_item_official_layout is invalid. Received: " + tag);
      }
    }
    // Null is returned only for a number outside 51 to 100 or one with no case; getDataBinder
    // never routes such a number here.
    return null;
  }

  /**
   * Handles the final block, 101 to 105. The method has five cases, fewer than the 50 a full block
   * allows.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // A new layout numbered 106 to 150 would need a case in this switch; without one it falls
    // through to null instead of throwing.
    switch(internalId) {
      case LAYOUT_TIMERMINUTELEFT: {
        if ("layout/timer_minute_left_0".equals(tag)) {
          return new TimerMinuteLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_minute_left is invalid. Received: " + tag);
      }
      case LAYOUT_TIMERSECTIONHEADER: {
        if ("layout/timer_section_header_0".equals(tag)) {
          return new TimerSectionHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for timer_section_header is invalid. Received: " + tag);
      }
      case LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new ToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_TOPBARLAYOUT: {
        if ("layout/top_bar_layout_0".equals(tag)) {
          return new TopBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for top_bar_layout is invalid. Received: " + tag);
      }
      // 105 is the highest internal number, so this is the last case that any table entry can
      // reach.
      case LAYOUT_VIEWHOLDERTIMERNAVIGATIONITEM: {
        if ("layout/viewholder_timer_navigation_item_0".equals(tag)) {
          return new ViewholderTimerNavigationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for viewholder_timer_navigation_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case in 101 to 105.
    return null;
  }

  /**
   * Resolves a single root view to its binding. It returns null for layouts this mapper does not
   * know, throws RuntimeException if the root view has no tag, and throws IllegalArgumentException
   * if the tag is not the one expected for that layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 from the SparseIntArray, never a negative value, since every
    // stored value is between 1 and 105.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A zero result skips all view access, so an unknown layout returns null without ever reading
    // the view's tag, even if that tag is null.
    if(localizedLayoutId > 0) {
      // The view must be non-null for a known layout; getTag on a null view would throw a
      // NullPointerException before the tag check.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before any switch, so the switch methods never compare
      // against null through this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits numbers into blocks of 50: 1 to 50 give 0, 51 to 100 give 1, 101 to 150 give 2. For
      // example, 50 gives 49 / 50 = 0, 51 gives 50 / 50 = 1, and 105 gives 104 / 50 = 2.
      // Subtracting 1 first keeps 50 and 100 in the lower block; integer division truncates toward
      // zero.
      switch ((localizedLayoutId - 1) / 50) {
        // Block 0 covers the first 50 layouts, activity_chat through fragment_map.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers fragment_navigation through timer_grid_item_official_layout, numbers 51
        // to 100.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers timer_minute_left through viewholder_timer_navigation_item, numbers 101
        // to 105. A bucket of 3 or more has no case and falls through to the null below.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an unknown layout id and for any bucket without a case. When a switch method
    // returns null, that null is passed straight back from the case above instead of reaching this
    // line.
    return null;
  }

  /**
   * Variant for a layout whose content has several root views. After the same lookup and tag test
   * as the single-view form, every path that does not throw ends in null, so no layout in this
   * table gets a binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the lookup, which also keeps views[0] below from
    // throwing an index or null error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so an unknown id again yields 0 and skips
    // the tag test.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are never inspected.
      // views[0] itself must be non-null or getTag throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view carries a tag.
    return null;
  }

  /**
   * Turns a root view's tag string back into its R.layout id. A null tag and a tag not in the
   * table both give 0, the same value as an unknown layout in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also avoids touching InnerLayoutIdLookup, so its static table is
    // not built just to answer a null query. HashMap would accept a null key and simply return
    // null.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initializer, which
    // fills all 105 entries; later calls reuse the filled map. The lookup is exact and
    // case-sensitive, so "layout/toolbar_0" matches but "layout/Toolbar_0" or "layout/toolbar"
    // does not.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A null Integer means no match and becomes 0; a match is unboxed to its int resource id.
    // Unboxing happens only on the non-null branch, so this line cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id to its variable name through InnerBrLookup. Ids 0 to 24 have
   * names; every other id, including negatives, gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key; no fallback name is supplied, so callers
    // must handle null for an unlisted id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The string is returned as stored in the table, for example 9 gives "title" and 0 gives
    // "_all".
    return tmpVal;
  }

  /**
   * Lists the other mappers whose layouts and variables this one does not cover: the data binding
   * base adapters library mapper and one from a helper package. Each call builds a new list with
   * new mapper instances rather than caching them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two adds below; adding a third mapper only grows the
    // list, it does not fail.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because its simple name, DataBinderMapperImpl, is the same as this class's
    // name, so an import would clash.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified for the same name clash; it is a different class from both this one and
    // the base adapters mapper above.
    result.add(new com.altevan.helpers.DataBinderMapperImpl());
    // The returned list is a plain ArrayList, so a caller may modify it without affecting later
    // calls, each of which builds a fresh one.
    return result;
  }

  /**
   * A nested static class, so its table is built only when convertBrIdToString first reads sKeys,
   * not when the outer class loads. Ids are small dense integers, which suits a SparseArray keyed
   * by int.
   */
  private static class InnerBrLookup {
    /**
     * The constructor argument only sets initial storage; the table holds the 25 entries put
     * below, for ids 0 to 24.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Id 0 maps to "_all", kept apart from the named variables that start at 1.
      sKeys.put(0, "_all");
      // Ids 1 to 24 each map to one variable name used in the layouts' binding expressions; the
      // order is by id, not by name, so "lastName" is 1 while "account" is 24.
      sKeys.put(1, "lastName");
      sKeys.put(2, "item");
      sKeys.put(3, "phoneType");
      sKeys.put(4, "data");
      sKeys.put(5, "initials");
      sKeys.put(6, "showRecyclerview");
      sKeys.put(7, "showZeroStateLayout");
      sKeys.put(8, "emergency");
      sKeys.put(9, "title");
      sKeys.put(10, "uri");
      sKeys.put(11, "accountData");
      sKeys.put(12, "url");
      sKeys.put(13, "vehicle");
      sKeys.put(14, "userSite");
      sKeys.put(15, "firstName");
      sKeys.put(16, "phoneNumber");
      sKeys.put(17, "obj");
      sKeys.put(18, "text");
      // "id" here is a variable name stored under key 19, not a layout or resource id; the two id
      // spaces in this class do not overlap in meaning.
      sKeys.put(19, "id");
      sKeys.put(20, "time");
      sKeys.put(21, "callTitle");
      sKeys.put(22, "inbox");
      sKeys.put(23, "day");
      // The last put uses key 24; a lookup for 25 or higher returns null from convertBrIdToString.
      sKeys.put(24, "account");
    }
  }

  /**
   * The inverse of the tag checks in the switch methods: each tag string accepted there appears
   * here as a key, mapped to its R.layout id. Being a nested static class, it fills its map on
   * first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap suits string keys; the initial capacity of 105 equals the entry count, though the
     * map may still resize as it passes its default load factor while the puts run.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(105);

    static {
      // The key "layout/activity_chat_0" is the same literal that internalGetViewDataBinding0
      // accepts for number 1, so a tag that passes getLayoutId also passes the tag check for that
      // layout.
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_custom_section_0", R.layout.activity_custom_section);
      sKeys.put("layout/activity_domain_content_0", R.layout.activity_domain_content);
      sKeys.put("layout/activity_edit_section_0", R.layout.activity_edit_section);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_phone_contacts_0", R.layout.activity_phone_contacts);
      sKeys.put("layout/activity_profile_detail_0", R.layout.activity_profile_detail);
      sKeys.put("layout/activity_profile_sharing_0", R.layout.activity_profile_sharing);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_schedule_0", R.layout.activity_schedule);
      sKeys.put("layout/activity_settings_0", R.layout.activity_settings);
      sKeys.put("layout/activity_settings_change_0", R.layout.activity_settings_change);
      sKeys.put("layout/activity_sites_0", R.layout.activity_sites);
      sKeys.put("layout/activity_terms_0", R.layout.activity_terms);
      sKeys.put("layout/activity_timer_0", R.layout.activity_timer);
      sKeys.put("layout/activity_timer_map_0", R.layout.activity_timer_map);
      sKeys.put("layout/activity_timer_notes_0", R.layout.activity_timer_notes);
      sKeys.put("layout/app_setings_0", R.layout.app_setings);
      sKeys.put("layout/beyond_schedule_dialog_0", R.layout.beyond_schedule_dialog);
      sKeys.put("layout/bottom_sheet_emergency_0", R.layout.bottom_sheet_emergency);
      sKeys.put("layout/bottom_sheet_vehicles_0", R.layout.bottom_sheet_vehicles);
      sKeys.put("layout/chat_banner_layout_0", R.layout.chat_banner_layout);
      sKeys.put("layout/chat_end_session_bottom_sheet_0", R.layout.chat_end_session_bottom_sheet);
      sKeys.put("layout/chat_notification_dialog_0", R.layout.chat_notification_dialog);
      sKeys.put("layout/chat_share_location_0", R.layout.chat_share_location);
      sKeys.put("layout/contact_item_0", R.layout.contact_item);
      sKeys.put("layout/country_item_layout_0", R.layout.country_item_layout);
      // The value is the resource id, not the internal LAYOUT_ number; feeding this value to
      // getDataBinder goes back through INTERNAL_LAYOUT_ID_LOOKUP to reach number 28.
      sKeys.put("layout/dialog_guardian_invalid_selection_warning_0", R.layout.dialog_guardian_invalid_selection_warning);
      sKeys.put("layout/dialog_need_internet_support_0", R.layout.dialog_need_internet_support);
      sKeys.put("layout/dialog_official_guardian_0", R.layout.dialog_official_guardian);
      sKeys.put("layout/dialog_official_guardian_hours_0", R.layout.dialog_official_guardian_hours);
      sKeys.put("layout/dialog_outside_geofence_schedule_0", R.layout.dialog_outside_geofence_schedule);
      sKeys.put("layout/dialog_start_timer_confirmation_0", R.layout.dialog_start_timer_confirmation);
      sKeys.put("layout/dialog_start_timer_confirmation_and_condition_0", R.layout.dialog_start_timer_confirmation_and_condition);
      sKeys.put("layout/dialog_start_timer_confirmation_social_0", R.layout.dialog_start_timer_confirmation_social);
      sKeys.put("layout/dialog_timer_delete_guardian_0", R.layout.dialog_timer_delete_guardian);
      sKeys.put("layout/directory_content_item_0", R.layout.directory_content_item);
      sKeys.put("layout/domain_content_item_0", R.layout.domain_content_item);
      sKeys.put("layout/domain_custom_view_0", R.layout.domain_custom_view);
      sKeys.put("layout/fragment_alert_details_0", R.layout.fragment_alert_details);
      sKeys.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
      sKeys.put("layout/fragment_black_top_bar_0", R.layout.fragment_black_top_bar);
      sKeys.put("layout/fragment_chat_location_top_banner_0", R.layout.fragment_chat_location_top_banner);
      sKeys.put("layout/fragment_chat_messages_0", R.layout.fragment_chat_messages);
      sKeys.put("layout/fragment_code_validation_0", R.layout.fragment_code_validation);
      sKeys.put("layout/fragment_content_navigation_item_0", R.layout.fragment_content_navigation_item);
      sKeys.put("layout/fragment_country_selection_0", R.layout.fragment_country_selection);
      sKeys.put("layout/fragment_email_validation_0", R.layout.fragment_email_validation);
      sKeys.put("layout/fragment_identity_0", R.layout.fragment_identity);
      sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
      sKeys.put("layout/fragment_navigation_0", R.layout.fragment_navigation);
      sKeys.put("layout/fragment_no_org_email_0", R.layout.fragment_no_org_email);
      sKeys.put("layout/fragment_phone_validation_0", R.layout.fragment_phone_validation);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_register_user_0", R.layout.fragment_register_user);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_today_0", R.layout.fragment_schedule_today);
      sKeys.put("layout/fragment_select_organization_0", R.layout.fragment_select_organization);
      sKeys.put("layout/fragment_sites_0", R.layout.fragment_sites);
      sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
      sKeys.put("layout/fragment_timer_banner_0", R.layout.fragment_timer_banner);
      sKeys.put("layout/fragment_timer_bottom_sheet_0", R.layout.fragment_timer_bottom_sheet);
      sKeys.put("layout/fragment_timer_guardian_types_0", R.layout.fragment_timer_guardian_types);
      sKeys.put("layout/fragment_timer_history_social_0", R.layout.fragment_timer_history_social);
      sKeys.put("layout/fragment_timer_history_social_item_0", R.layout.fragment_timer_history_social_item);
      sKeys.put("layout/fragment_timer_official_0", R.layout.fragment_timer_official);
      sKeys.put("layout/fragment_timer_social_0", R.layout.fragment_timer_social);
      sKeys.put("layout/fragment_timer_tutorial_0", R.layout.fragment_timer_tutorial);
      sKeys.put("layout/fragment_timer_type_check_boxes_0", R.layout.fragment_timer_type_check_boxes);
      sKeys.put("layout/fragment_timer_type_radio_buttons_0", R.layout.fragment_timer_type_radio_buttons);
      sKeys.put("layout/fragment_tutorial_0", R.layout.fragment_tutorial);
      sKeys.put("layout/fragment_tutorial1_0", R.layout.fragment_tutorial1);
      sKeys.put("layout/fragment_tutorial3_0", R.layout.fragment_tutorial3);
      sKeys.put("layout/fragment_yellow_top_bar_0", R.layout.fragment_yellow_top_bar);
      sKeys.put("layout/inbox_item_0", R.layout.inbox_item);
      sKeys.put("layout/item_delete_0", R.layout.item_delete);
      sKeys.put("layout/item_edit_0", R.layout.item_edit);
      sKeys.put("layout/item_edit_vehicle_0", R.layout.item_edit_vehicle);
      sKeys.put("layout/layout_profile_sharing_0", R.layout.layout_profile_sharing);
      sKeys.put("layout/layout_timer_dialog_0", R.layout.layout_timer_dialog);
      sKeys.put("layout/layout_timer_dialog_warning_0", R.layout.layout_timer_dialog_warning);
      sKeys.put("layout/location_request_layout_0", R.layout.location_request_layout);
      sKeys.put("layout/my_profile_zero_state_0", R.layout.my_profile_zero_state);
      sKeys.put("layout/navigation_failed_to_load_0", R.layout.navigation_failed_to_load);
      sKeys.put("layout/notifications_request_layout_0", R.layout.notifications_request_layout);
      sKeys.put("layout/profile_detail_emergency_item_0", R.layout.profile_detail_emergency_item);
      sKeys.put("layout/profile_detail_item_actions_0", R.layout.profile_detail_item_actions);
      sKeys.put("layout/profile_detail_row_0", R.layout.profile_detail_row);
      // The put order (vehicle item before details layout) has no effect on a HashMap; only the
      // key strings matter.
      sKeys.put("layout/profile_detail_vehicle_item_0", R.layout.profile_detail_vehicle_item);
      // The tag uses "profile_details_layout" with the plural, unlike the three "profile_detail_"
      // entries just above, and must match that spelling exactly.
      sKeys.put("layout/profile_details_layout_0", R.layout.profile_details_layout);
      sKeys.put("layout/profile_emergency_contact_method_0", R.layout.profile_emergency_contact_method);
      sKeys.put("layout/profile_emergency_layout_0", R.layout.profile_emergency_layout);
      sKeys.put("layout/profile_vehicles_layout_0", R.layout.profile_vehicles_layout);
      sKeys.put("layout/receive_alerts_group_0", R.layout.receive_alerts_group);
      sKeys.put("layout/remote_command_view_0", R.layout.remote_command_view);
      sKeys.put("layout/schedule_view_holder_0", R.layout.schedule_view_holder);
      sKeys.put("layout/timer_bottom_sheet_button_0", R.layout.timer_bottom_sheet_button);
      sKeys.put("layout/timer_custom_seekbar_0", R.layout.timer_custom_seekbar);
      sKeys.put("layout/timer_grid_item_contact_layout_0", R.layout.timer_grid_item_contact_layout);
      sKeys.put("layout/timer_grid_item_official_layout_0", R.layout.timer_grid_item_official_layout);
      sKeys.put("layout/timer_minute_left_0", R.layout.timer_minute_left);
      sKeys.put("layout/timer_section_header_0", R.layout.timer_section_header);
      // Short names follow the same "layout/<name>_0" shape; "layout/toolbar_0" maps to
      // R.layout.toolbar.
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/top_bar_layout_0", R.layout.top_bar_layout);
      // This is the 105th entry, matching the 105 internal numbers. A layout added to
      // INTERNAL_LAYOUT_ID_LOOKUP and a switch method but not here still binds through
      // getDataBinder, yet getLayoutId would return 0 for its tag.
      sKeys.put("layout/viewholder_timer_navigation_item_0", R.layout.viewholder_timer_navigation_item);
    }
  }
}
