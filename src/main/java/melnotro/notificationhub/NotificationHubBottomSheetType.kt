package melnotro.notificationhub

import melnotro.bottomsheet.BottomSheetType

/** The shell's bottom sheet with the notification hub (`NotificationHubContainer`). */
object NotificationHubBottomSheetType : BottomSheetType
