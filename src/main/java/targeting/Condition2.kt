package targeting

import evaluation.EvaluationData

/**
 * A targeting condition exposes its type, an optional value, its operators and string extras, and
 * evaluates asynchronously to a ShortCircuit.
 */
interface Condition2<T> {
    val type: ConditionType
    val value: T?
    val comparisonOperator: Operator?
    val logicalOperator: LogicalOperator
    val extras: Map<String, String>
    suspend fun evaluate(evaluationData: EvaluationData): ShortCircuit
}
