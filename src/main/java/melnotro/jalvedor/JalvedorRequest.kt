package melnotro.jalvedor

/**
 * A request of the slip's screen that waits for the next state of the slip to be built.
 */
class JalvedorRequest
