package id

/** Actions of the role detail screen (RoleDetailViewModel.handleIntent). */
abstract class RoleDetailAction

/** Scrolled near the end of the moments tab. */
object LoadMoreMoments : RoleDetailAction()

/** Back after a failed load: clears the failure flags. */
object BackPressed : RoleDetailAction()

/** Opens the private chat with the character. */
object EnterChat : RoleDetailAction()

/** Continues the character's current star dream. */
object StartChat : RoleDetailAction()

/** Reports that the relation change hint has been seen. */
object PrimaryAction : RoleDetailAction()
