package unnamed;

// WeatherUpdateTask's cases that are left out of the build (moved aside verbatim, not compiled).
// Kinds 2, 3, 5 and 9 served kotlinx.coroutines flow / androidx lifecycle internals (CounterValue,
// LifecycleObserverHolder, EmissionSource, StringRouter) that have no public API; kind 8 updated a
// promotion countdown through PromotionDialogFragment members that the fragment does not have (it
// runs its own countdown) and nothing starts it.
/*
// from create:
            case 2:
                continuation2 = new WeatherUpdateTask((CounterValue) this.arg, continuation, 2);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;
            case 3:
                continuation2 = new WeatherUpdateTask((LifecycleObserverHolder) this.arg, continuation, 3);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;

// from create:
            case 5:
                continuation2 = new WeatherUpdateTask((EmissionSource) this.arg, continuation, 5);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;

// from create:
            case 8:
                continuation2 = new WeatherUpdateTask((PromotionDialogFragment) this.value, (CountdownViews) this.arg, continuation, 8);
                break;
            default:
                continuation2 = new WeatherUpdateTask((String) this.arg, continuation, 9);
                ((WeatherUpdateTask) continuation2).value = obj;
                break;

// from invoke:
            case 2:
                return ((WeatherUpdateTask) this.create((CounterValue) p1, (Continuation2) p2)).invokeSuspend(done);
            case 3:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;

// from invoke:
            case 5:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                throw null;

// from invoke:
            case 8:
                ((WeatherUpdateTask) this.create((ScopeHolder) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;
            default:
                ((WeatherUpdateTask) this.create((StringRouter) p1, (Continuation2) p2)).invokeSuspend(done);
                return done;

// from invokeSuspend:
            case 2:
                ResultChecks.checkResult(obj);
                CounterValue counterValue = (CounterValue) this.value;
                // True only for a CounterSubValue at or below arg's level; any other CounterValue
                // gives false.
                return counterValue instanceof CounterSubValue && counterValue.level <= ((CounterValue) this.arg).level;
            case 3:
                ResultChecks.checkResult(obj);
                ScopeHolder scopeHolder = (ScopeHolder) this.value;
                LifecycleObserverHolder holder = (LifecycleObserverHolder) this.arg;
                LifecycleHandle lifecycle = holder.lifecycle;
                // Enum order decides: a state declared at or after INITIALIZED attaches the
                // holder. An earlier state cancels the scope's job, and a scope without a job is
                // left alone.
                if (((LifecycleTracker) lifecycle).state.compareTo(LifecycleState.INITIALIZED) >= 0) {
                    lifecycle.attach(holder);
                } else {
                    CancelHandle cancelHandle = (CancelHandle) scopeHolder.context().lookup(JobKey.KEY);
                    if (cancelHandle != null) {
                        cancelHandle.cancel(null);
                    }
                }
                return UnitValue.INSTANCE;

// from invokeSuspend:
            case 5:
                ResultChecks.checkResult(obj);
                ScopeHolder scopeHolder2 = (ScopeHolder) this.value;
                throw null;

// from invokeSuspend:
            case 8:
                ResultChecks.checkResult(obj);
                long remaining = ((PromotionDialogFragment) this.value).remainingMillis;
                CountdownViews countdownViews = (CountdownViews) this.arg;
                // Example: 125000 ms gives 2 minutes and 5 seconds, shown "02" and "05". Minutes
                // are not capped, so 6000000 ms shows "100". A negative remainder such as -1500 ms
                // shows "00" and "-1".
                long minutes = remaining / 60000;
                long seconds = (remaining / 1000) % 60;
                TextView textView = (TextView) countdownViews.minutesView;
                String format = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(minutes)}, 1));
                textView.setText(format);
                TextView textView2 = (TextView) countdownViews.secondsView;
                String format2 = String.format("%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds)}, 1));
                textView2.setText(format2);
                return UnitValue.INSTANCE;
            default:
                ResultChecks.checkResult(obj);
                StringRouter stringRouter = (StringRouter) this.value;
                ActionTarget actionTarget = Actions.primary;
                String value = (String) this.arg;
                // A null router or action target throws NullPointerException here; value itself is
                // not checked.
                stringRouter.getClass();
                actionTarget.getClass();
                stringRouter.route(actionTarget, value);
                return UnitValue.INSTANCE;
*/
