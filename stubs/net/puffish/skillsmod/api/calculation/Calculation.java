package net.puffish.skillsmod.api.calculation;

import java.util.function.Function;
import java.util.function.ToDoubleFunction;

import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.json.JsonElement;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

/**
 * Stand-in for Pufferfish's Skills API calculation: a number, or an expression over the declared
 * variables with + - * /, unary minus and parentheses.
 */
public final class Calculation<T> {
    private final ToDoubleFunction<T> function;

    private Calculation(ToDoubleFunction<T> function) {
        this.function = function;
    }

    public double evaluate(T data) {
        return function.applyAsDouble(data);
    }

    public static <T> Result<Calculation<T>, Problem> parse(JsonElement element, Variables<T, Double> variables, ExperienceSourceConfigContext context) {
        var json = element.getJson();
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            double value = json.getAsDouble();
            return Result.success(new Calculation<>(data -> value));
        }
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            try {
                return Result.success(new Calculation<>(new Parser<>(json.getAsString(), variables).parse()));
            } catch (IllegalArgumentException exception) {
                return Result.failure(Problem.message(exception.getMessage()));
            }
        }
        return Result.failure(Problem.message("Expected a number or an expression"));
    }

    private static final class Parser<T> {
        private final String text;
        private final Variables<T, Double> variables;
        private int pos;

        Parser(String text, Variables<T, Double> variables) {
            this.text = text;
            this.variables = variables;
        }

        ToDoubleFunction<T> parse() {
            ToDoubleFunction<T> result = sum();
            if (peek() != 0) {
                throw new IllegalArgumentException("Unexpected `" + text.charAt(pos) + "` in `" + text + "`");
            }
            return result;
        }

        private ToDoubleFunction<T> sum() {
            ToDoubleFunction<T> left = product();
            while (peek() == '+' || peek() == '-') {
                char op = text.charAt(pos++);
                ToDoubleFunction<T> a = left;
                ToDoubleFunction<T> b = product();
                left = op == '+' ? data -> a.applyAsDouble(data) + b.applyAsDouble(data) : data -> a.applyAsDouble(data) - b.applyAsDouble(data);
            }
            return left;
        }

        private ToDoubleFunction<T> product() {
            ToDoubleFunction<T> left = unary();
            while (peek() == '*' || peek() == '/') {
                char op = text.charAt(pos++);
                ToDoubleFunction<T> a = left;
                ToDoubleFunction<T> b = unary();
                left = op == '*' ? data -> a.applyAsDouble(data) * b.applyAsDouble(data) : data -> a.applyAsDouble(data) / b.applyAsDouble(data);
            }
            return left;
        }

        private ToDoubleFunction<T> unary() {
            if (peek() == '-') {
                pos++;
                ToDoubleFunction<T> inner = unary();
                return data -> -inner.applyAsDouble(data);
            }
            if (peek() == '(') {
                pos++;
                ToDoubleFunction<T> inner = sum();
                if (peek() != ')') {
                    throw new IllegalArgumentException("Missing `)` in `" + text + "`");
                }
                pos++;
                return inner;
            }
            int start = pos;
            while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '.' || text.charAt(pos) == '_')) {
                pos++;
            }
            String token = text.substring(start, pos);
            if (token.isEmpty()) {
                throw new IllegalArgumentException("Expected a value in `" + text + "`");
            }
            if (Character.isDigit(token.charAt(0))) {
                double value = Double.parseDouble(token);
                return data -> value;
            }
            Function<T, Double> variable = variables.get(token);
            if (variable == null) {
                throw new IllegalArgumentException("Unknown variable `" + token + "`");
            }
            return variable::apply;
        }

        private char peek() {
            while (pos < text.length() && text.charAt(pos) == ' ') {
                pos++;
            }
            return pos < text.length() ? text.charAt(pos) : 0;
        }
    }
}
