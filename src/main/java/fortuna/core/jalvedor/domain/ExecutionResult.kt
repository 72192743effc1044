package fortuna.core.jalvedor.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach

/**
 * State of one execution of a suspend call: Idle before it runs, Loading while it runs, then
 * Success with its value or Error with what it threw.
 */
sealed class ExecutionResult<out T> {
    object Idle : ExecutionResult<Nothing>()

    object Loading : ExecutionResult<Nothing>()

    data class Success<out T>(val data: T) : ExecutionResult<T>()

    data class Error(val exception: Exception) : ExecutionResult<Nothing>()
}

/**
 * Runs the block when collected: emits Loading, then Success with its result or Error with its
 * exception.
 */
fun <T> executeAsFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = flow {
    emit(ExecutionResult.Loading)
    emitResult(block)
}

private suspend fun <T> FlowCollector<ExecutionResult<T>>.emitResult(block: suspend () -> T) {
    val result = try {
        ExecutionResult.Success(block())
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Exception) {
        ExecutionResult.Error(e)
    }
    emit(result)
}

fun <T> executionResultFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = executeAsFlow(block)

fun <T> executionFlow(block: suspend () -> T): Flow<ExecutionResult<T>> = executeAsFlow(block)

/**
 * The state holder of one kind of execution; it stays Idle until an execution is tracked into it.
 */
fun executionResultFlow(): MutableStateFlow<ExecutionResult<*>> = MutableStateFlow(ExecutionResult.Idle)

/**
 * Calls the action with the value of each Success and passes every result on.
 */
fun <T> Flow<ExecutionResult<T>>.onSuccess(action: suspend (T) -> Unit): Flow<ExecutionResult<T>> =
    onEach { result ->
        if (result is ExecutionResult.Success) {
            action(result.data)
        }
    }

/**
 * Calls the action once the execution has ended, with a Success or an Error, and passes every result on.
 */
fun <T> Flow<ExecutionResult<T>>.onExecutionCompletion(action: suspend (ExecutionResult<T>) -> Unit): Flow<ExecutionResult<T>> =
    onEach { result ->
        if (result is ExecutionResult.Success || result is ExecutionResult.Error) {
            action(result)
        }
    }

@JvmName("onSuccessOf")
fun <T> onSuccess(flow: Flow<ExecutionResult<T>>, action: suspend (T) -> Unit): Flow<ExecutionResult<T>> =
    flow.onSuccess(action)

/**
 * Writes every result into the state, so the state shows the last execution.
 */
fun <T> Flow<ExecutionResult<T>>.trackState(state: MutableStateFlow<ExecutionResult<*>>): Flow<ExecutionResult<T>> =
    onEach { state.value = it }

/**
 * True while any of the executions is Loading.
 */
fun anyLoading(vararg executions: Flow<ExecutionResult<*>>): Flow<Boolean> =
    combine(executions.toList()) { results -> results.any { it is ExecutionResult.Loading } }

/**
 * The first Error among the executions, in the order given, or null when none failed.
 */
fun firstError(vararg executions: Flow<ExecutionResult<*>>): Flow<ExecutionResult.Error?> =
    combine(executions.toList()) { results -> results.firstOrNull { it is ExecutionResult.Error } as ExecutionResult.Error? }

/**
 * Keeps the flag true while the execution is Loading and false once it has its result.
 */
fun <T> Flow<ExecutionResult<T>>.withProgress(progress: MutableStateFlow<Boolean>): Flow<ExecutionResult<T>> =
    onEach { progress.value = it is ExecutionResult.Loading }

/**
 * Adds the exception of each Error to the list of errors.
 */
fun <T> Flow<ExecutionResult<T>>.collectErrors(errors: MutableStateFlow<List<Exception>>): Flow<ExecutionResult<T>> =
    onEach { result ->
        if (result is ExecutionResult.Error) {
            errors.value = errors.value + result.exception
        }
    }

/**
 * Calls the action with the exception of each Error and passes every result on.
 */
fun <T> Flow<ExecutionResult<T>>.recoverWith(action: suspend (Exception) -> Unit): Flow<ExecutionResult<T>> =
    onEach { result ->
        if (result is ExecutionResult.Error) {
            action(result.exception)
        }
    }
